/*
 * Holds a grabbable order behind getters only, so its values are set by reflection. washPrice is a
 * boxed Double and distance is text, and every field reads null when absent, so callers must check
 * before unboxing or formatting.
 */
package com.torvivo.worker.home.bean;

/**
 * A wash order open for grabbing.
 */
public class GrabWashCarOrderBean {
    private Integer grabId;
    private String userName;
    private String carImg;
    private String carName;
    private String createTime;
    private Double washPrice;
    private String distance;

    public Integer getGrabId() {
        return grabId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getCarName() {
        return carName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Double getWashPrice() {
        return washPrice;
    }

    public String getDistance() {
        return distance;
    }
}
