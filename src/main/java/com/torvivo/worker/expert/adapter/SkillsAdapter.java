/*
 * Shows the skill certificate rows being entered, each a map whose "skillName" goes to the title
 * view and "content" to the description view. A missing key leaves its view empty.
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
 * 职业技能证书
 *
 */

public class SkillsAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder>{

    /**
     * The context parameter is ignored.
     */
    public SkillsAdapter(int layoutResId, @Nullable List<Map<String, String>> data,Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.titleTv,item.get("skillName"));
        helper.setText(R.id.descriptionTv,item.get("content"));
    }
}
