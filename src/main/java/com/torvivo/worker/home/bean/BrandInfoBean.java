/*
 * Holds four boxed or String fields behind getters only, so values arrive by reflection alone. Any
 * unset field, the price text included, reads as null.
 */
package com.torvivo.worker.home.bean;

/**
 * A car model: brand name, picture and price.
 */
public class BrandInfoBean {
    private Integer id;
    private String brand_name;
    private String brand_image;
    private String brand_price;

    public Integer getId() {
        return id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_image() {
        return brand_image;
    }

    public String getBrand_price() {
        return brand_price;
    }
}
