package com.torvivo.worker.login.bean;

import java.util.List;

/**
 * The stores a technician can join.
 */
public class StoreListBean {
    private List<SingleStoreBean> sharelists;

    public List<SingleStoreBean> getSharelists() {
        return sharelists;
    }
}
