/*
 * Binds each WorkerInfoBean to a row with two text fields. These are the same elements
 * WashCarOrderDetailBean keeps in xcjs. tv_worker_name takes getTechnician_name and
 * tv_worker_phone takes getTechnician_user.
 */
package com.torvivo.worker.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.store.bean.WorkerInfoBean;

import java.text.DecimalFormat;
import java.util.List;

public class WashOrderWorkerAdapter extends BaseQuickAdapter<WorkerInfoBean, BaseViewHolder> {
    DecimalFormat df2 = new DecimalFormat("0.00");
    private Context mContext;

    public WashOrderWorkerAdapter(int layoutResId, @Nullable List<WorkerInfoBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, WorkerInfoBean item) {
        helper.setText(R.id.tv_worker_name, item.getTechnician_name());
        // Both values are written exactly as returned, and nothing here formats or checks them.
        helper.setText(R.id.tv_worker_phone, item.getTechnician_user());
    }
}
