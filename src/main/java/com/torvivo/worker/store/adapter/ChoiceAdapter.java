/*
 * Binds ChoiceBean entries to rows of the given layout for BaseQuickAdapter, writing each entry's
 * name into the row's tv_name; the value stays off screen.
 */
package com.torvivo.worker.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.store.bean.ChoiceBean;

import java.util.List;

/**
 * The rows of a choice popup, each showing its entry's name.
 */
public class ChoiceAdapter extends BaseQuickAdapter<ChoiceBean, BaseViewHolder> {

    public ChoiceAdapter(int layoutResId, @Nullable List<ChoiceBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceBean item) {
        // The layout passed to the constructor must hold a TextView with id tv_name.
        helper.setText(R.id.tv_name, item.getName());
    }
}
