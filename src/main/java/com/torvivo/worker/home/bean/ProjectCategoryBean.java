/*
 * Mutable holder for one project category: an id, sharelist_name, a choice flag, sharelist_price,
 * and a list of ProjectCategoryItemBean children.
 */
package com.torvivo.worker.home.bean;

import java.util.List;

public class ProjectCategoryBean {
    private Integer id;
    private String sharelist_name;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; unboxing a null value
     * in a condition throws.
     */
    private Boolean choice;
    private String sharelist_price;
    /**
     * Holds the child items, which getName and setName expose. The getter returns this list
     * itself, not a copy.
     */
    private List<ProjectCategoryItemBean> name;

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

    public Boolean getChoice() {
        return choice;
    }

    public void setChoice(Boolean choice) {
        this.choice = choice;
    }

    public String getSharelist_price() {
        return sharelist_price;
    }

    public void setSharelist_price(String sharelist_price) {
        this.sharelist_price = sharelist_price;
    }

    public List<ProjectCategoryItemBean> getName() {
        return name;
    }

    public void setName(List<ProjectCategoryItemBean> name) {
        this.name = name;
    }
}
