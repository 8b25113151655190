/*
 * Getter-only id and name; both stay null unless set by reflection.
 */
package com.torvivo.worker.home.bean;

/**
 * A store's summary.
 */
public class StoreInfoBean {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
