package com.torvivo.worker.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.torvivo.worker.order.adapter.WashOrderWorkerAdapter;
import com.torvivo.worker.store.bean.WorkerInfoBean;

import java.util.List;

/**
 * The store's technicians, one row each with name and phone, as the wash order's worker rows.
 */
public class WorkerListAdapter extends WashOrderWorkerAdapter {

    public WorkerListAdapter(int layoutResId, @Nullable List<WorkerInfoBean> data, Context context) {
        super(layoutResId, data, context);
    }
}
