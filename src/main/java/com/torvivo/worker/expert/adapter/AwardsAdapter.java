/*
 * Shows the prize entries being added as map rows, one title per row, taken from the "prizeName"
 * key. No click targets are registered.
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
 * 荣誉奖励添加
 *
 */

public class AwardsAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder>{

    /**
     * The context is accepted but not kept.
     */
    public AwardsAdapter(int layoutResId, @Nullable List<Map<String, String>> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Any other keys in the row map are not shown.
        helper.setText(R.id.titleTv,item.get("prizeName"));
    }
}
