/*
 * Displays work history beans read-only: the job name as the title, the company time in the time
 * view and the job text as the description.
 */
package com.torvivo.worker.expert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.expert.model.ExpertExtraInfoBean;

import java.util.List;

/**
 * 显示 工作经历列表
 *
 */

public class WorkResumeShowAdapter  extends BaseQuickAdapter<ExpertExtraInfoBean,BaseViewHolder> {

    /**
     * No click targets are registered, and the context is not kept.
     */
    public WorkResumeShowAdapter(int layoutResId, @Nullable List<ExpertExtraInfoBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertExtraInfoBean item) {
        helper.setText(R.id.titleTv,item.getJobName());
        helper.setText(R.id.timeTv,item.getCompanyTime());
        helper.setText(R.id.descriptionTv,item.getJobText());
    }
}
