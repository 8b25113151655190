/*
 * Mutable holder for one chosen project item: an id, an item name, a count, and two BigDecimal
 * prices. Each field has a plain getter and setter with no validation.
 */
package com.torvivo.worker.home.bean;

import java.math.BigDecimal;

public class ChoicedProjectItemBean {
    private Integer id;
    private String projectItem;
    /**
     * BigDecimal keeps decimal prices exact. Compare values with compareTo, because equals also
     * checks scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal projectPrice;
    private Integer projectNum;
    private BigDecimal workerPrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProjectItem() {
        return projectItem;
    }

    public void setProjectItem(String projectItem) {
        this.projectItem = projectItem;
    }

    public BigDecimal getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(BigDecimal projectPrice) {
        this.projectPrice = projectPrice;
    }

    public Integer getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(Integer projectNum) {
        this.projectNum = projectNum;
    }

    public BigDecimal getWorkerPrice() {
        return workerPrice;
    }

    public void setWorkerPrice(BigDecimal workerPrice) {
        this.workerPrice = workerPrice;
    }
}
