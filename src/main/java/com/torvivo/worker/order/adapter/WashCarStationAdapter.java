/*
 * Lists WashCarStationBean entries one row each and shows only the station name. Other bean fields
 * are not bound, and no click listeners are registered in convert.
 */
package com.torvivo.worker.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.order.bean.WashCarStationBean;

import java.util.List;

public class WashCarStationAdapter extends BaseQuickAdapter<WashCarStationBean, BaseViewHolder> {
    private Context mContext;

    public WashCarStationAdapter(int layoutResId, @Nullable List<WashCarStationBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WashCarStationBean item) {
        helper.setText(R.id.tv_station_name, item.getName());

    }
}
