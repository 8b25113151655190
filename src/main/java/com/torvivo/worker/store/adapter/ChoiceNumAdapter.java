/*
 * Binds a list of strings to rows of the given layout, writing each string unchanged into tv_name.
 */
package com.torvivo.worker.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;

import java.util.List;

/**
 * The rows of a number popup, each showing its number.
 */
public class ChoiceNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChoiceNumAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The constructor's layout must hold a tv_name TextView; the string is shown as is, so "3"
        // shows as 3.
        helper.setText(R.id.tv_name, item);
    }
}
