/*
 * Shows a list of plain strings as tags. Each string goes as-is into the row's tv_tag view, and
 * the order and any duplicates follow the backing list exactly.
 */
package com.torvivo.worker.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;

import java.util.List;

public class RefundReasonTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public RefundReasonTagAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
