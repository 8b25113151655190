/*
 * Mutable holder for one item under a project category: sharelist fields, jishi_price, pid and a
 * choice flag. Each field has a plain getter and setter.
 */
package com.torvivo.worker.home.bean;

public class ProjectCategoryItemBean {
    private Integer id;
    private String sharelist_name;
    private String sharelist_desc;
    private String sharelist_image;
    /**
     * Prices and sharelist_num are Strings, so a total requires parsing each value, and parsing
     * fails on a null or non-numeric one.
     */
    private String sharelist_price;
    private String jishi_price;
    /**
     * monsharelist_imageey is a separate String from sharelist_image; setting one leaves the other
     * unchanged.
     */
    private String monsharelist_imageey;
    private Integer pid;
    private String sharelist_num;
    /**
     * This is a boxed Boolean with no default: it is null until set, and unboxing a null value in
     * a condition throws a NullPointerException.
     */
    private Boolean choice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSharelist_name() {
        return sharelist_name;
    }

    public void setSharelist_name(String sharelist_name) {
        this.sharelist_name = sharelist_name;
    }

    public String getSharelist_desc() {
        return sharelist_desc;
    }

    public void setSharelist_desc(String sharelist_desc) {
        this.sharelist_desc = sharelist_desc;
    }

    public String getSharelist_image() {
        return sharelist_image;
    }

    public void setSharelist_image(String sharelist_image) {
        this.sharelist_image = sharelist_image;
    }

    public String getSharelist_price() {
        return sharelist_price;
    }

    public void setSharelist_price(String sharelist_price) {
        this.sharelist_price = sharelist_price;
    }

    public String getJishi_price() {
        return jishi_price;
    }

    public void setJishi_price(String jishi_price) {
        this.jishi_price = jishi_price;
    }

    public String getMonsharelist_imageey() {
        return monsharelist_imageey;
    }

    public void setMonsharelist_imageey(String monsharelist_imageey) {
        this.monsharelist_imageey = monsharelist_imageey;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    /**
     * Returns the boxed value unchanged. Boolean.TRUE.equals(getChoice()) reads null as false
     * without throwing.
     */
    public Boolean getChoice() {
        return choice;
    }

    public void setChoice(Boolean choice) {
        this.choice = choice;
    }

    public String getSharelist_num() {
        return sharelist_num;
    }

    public void setSharelist_num(String sharelist_num) {
        this.sharelist_num = sharelist_num;
    }


}
