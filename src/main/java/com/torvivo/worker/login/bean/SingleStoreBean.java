/*
 * Getter-only id and name, set by reflection and null when absent.
 */
package com.torvivo.worker.login.bean;

/**
 * A store to choose.
 */
public class SingleStoreBean {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
