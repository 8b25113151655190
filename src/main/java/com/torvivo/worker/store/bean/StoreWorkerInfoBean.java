/*
 * Wraps the store's technician list under data, read through getData.
 */
package com.torvivo.worker.store.bean;

import java.util.List;

/**
 * The store's technicians.
 */
public class StoreWorkerInfoBean {
    private List<WorkerInfoBean> data;

    public List<WorkerInfoBean> getData() {
        return data;
    }
}
