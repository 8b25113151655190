/*
 * Holds eleven String fields behind getters only; nothing in the class sets them, so they are
 * filled by reflection, and each stays null when its value is absent. Every value, lng and yssj
 * included, is kept as text. A caller that needs a number or a time must parse it and handle null
 * or malformed input itself.
 */
package com.torvivo.worker.home.bean;

/**
 * A store's details as the store screens edit them.
 */
public class StoreInfoDetailBean {
    private String name;
    private String fuzeren;
    private String touxiang;
    private String car_xcgw;
    private String car_xcjs;
    private String car_xc;
    private String address;
    private String lng;
    private String car_cxw;
    private String image;
    private String yssj;

    public String getName() {
        return name;
    }

    public String getFuzeren() {
        return fuzeren;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public String getCar_xcgw() {
        return car_xcgw;
    }

    public String getCar_xcjs() {
        return car_xcjs;
    }

    public String getCar_xc() {
        return car_xc;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getCar_cxw() {
        return car_cxw;
    }

    public String getImage() {
        return image;
    }

    public String getYssj() {
        return yssj;
    }
}
