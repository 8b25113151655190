/*
 * Binds technicians to rows: convert sets the check icon from getChoice and writes the name and
 * technician_user into two text views. A changed choice on a bean shows only after the adapter
 * redraws that row.
 */
package com.torvivo.worker.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.store.bean.WorkerInfoBean;

import java.util.List;

/**
 * The store's workers to choose from: a check mark mirroring getChoice(), the name and the phone.
 */
public class WorkerAdapter extends BaseQuickAdapter<WorkerInfoBean, BaseViewHolder> {

    public WorkerAdapter(int layoutResId, @Nullable List<WorkerInfoBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkerInfoBean item) {
        // The row keeps no state of its own: true shows img_checked and false shows img_uncheck,
        // so choice must be set on the bean before the redraw.
        helper.setImageResource(R.id.cb_choice, item.getChoice() ? R.mipmap.img_checked : R.mipmap.img_uncheck);
        helper.setText(R.id.tv_worker_name, item.getTechnician_name());
        helper.setText(R.id.tv_worker_phone, item.getTechnician_user());
    }
}
