/*
 * Shows work history rows being added, each a map whose "companyName", "companyTime" and "jobText"
 * entries fill the title, time and description views. A key the map lacks leaves the matching view
 * empty.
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
 * 添加工作经历页面
 *
 */

public class WorkResumsAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {

    /**
     * The context argument is not stored.
     */
    public WorkResumsAdapter(int layoutResId, @Nullable List<Map<String, String>> data,Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.titleTv,item.get("companyName"));
        helper.setText(R.id.timeTv,item.get("companyTime"));
        helper.setText(R.id.descriptionTv,item.get("jobText"));
    }
}
