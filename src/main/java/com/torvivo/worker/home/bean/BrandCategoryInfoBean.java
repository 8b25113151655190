/*
 * Has getters only, so its four fields can be set only by reflection. Each field is boxed or a
 * String and stays null when never set.
 */
package com.torvivo.worker.home.bean;

/**
 * A car brand with its initial and logo.
 */
public class BrandCategoryInfoBean {
    private Integer id;
    private String name;
    private String abbreviation;
    private String url;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getUrl() {
        return url;
    }
}
