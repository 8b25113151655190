/*
 * Shows each CityBean as one row of the given layout, with the bean's city name in the row's
 * nameTV text view. The context passed in is only stored.
 */
package com.torvivo.worker.expert.dialog;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;

import java.util.List;

public class CitysAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    private Context mContext;

    public CitysAdapter(int layoutResId, @Nullable List<CityBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        // The base adapter calls this once for each row it binds. Only the name is written, so a
        // row looks the same whether or not the bean has children.
        helper.setText(R.id.nameTV, item.getCityname());
    }
}
