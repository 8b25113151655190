package com.torvivo.worker.order.bean;

/**
 * A wash station of the store.
 */
public class WashCarStationBean {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
