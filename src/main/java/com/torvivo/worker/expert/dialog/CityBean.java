package com.torvivo.worker.expert.dialog;

import java.util.List;

/**
 * One area of the area tree getCity answers; children is null or empty at the last level.
 */
public class CityBean {

    private String id;
    private String cityname;
    private List<CityBean> children;

    public String getId() {
        return id;
    }

    public String getCityname() {
        return cityname;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
