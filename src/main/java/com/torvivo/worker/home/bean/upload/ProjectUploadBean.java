/*
 * Holds a share-list id and a share-list count as nullable Integers with plain getters and
 * setters, so either value reads as null until it is set.
 */
package com.torvivo.worker.home.bean.upload;

public class ProjectUploadBean {
    private Integer sharelist_id;
    private Integer sharelist_num;

    public Integer getSharelist_id() {
        return sharelist_id;
    }

    public void setSharelist_id(Integer sharelist_id) {
        this.sharelist_id = sharelist_id;
    }

    public Integer getSharelist_num() {
        return sharelist_num;
    }

    public void setSharelist_num(Integer sharelist_num) {
        this.sharelist_num = sharelist_num;
    }
}
