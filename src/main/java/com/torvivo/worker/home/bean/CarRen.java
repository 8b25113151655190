package com.torvivo.worker.home.bean;

/**
 * The car owner of an order.
 */
public class CarRen {
    private String name;

    public String getName() {
        return name;
    }
}
