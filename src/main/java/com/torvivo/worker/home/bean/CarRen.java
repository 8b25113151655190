package com.torvivo.worker.home.bean;

/**
 * The car owner of an order (the refund screen reads it back from JSON with fastjson, by its setter).
 */
public class CarRen {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
