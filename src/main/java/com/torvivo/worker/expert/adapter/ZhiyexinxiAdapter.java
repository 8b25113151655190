/*
 * Lists map rows for the specialty page, showing each row's "titleName" entry as its only text. A
 * row without that key shows an empty title.
 */
package com.torvivo.worker.expert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;

import java.util.List;
import java.util.Map;

/**
 * 专家端：
 * 所属专业页面
 *
 */

public class ZhiyexinxiAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {

    /**
     * The constructor ignores its context argument.
     */
    public ZhiyexinxiAdapter(int layoutResId, @Nullable List<Map<String, String>> data,Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.titleTv,item.get("titleName"));
    }
}
