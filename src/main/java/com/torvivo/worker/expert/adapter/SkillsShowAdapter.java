/*
 * Displays saved skill certificate beans read-only, binding each bean's skill name to the title
 * view and its content to the description view.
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
 * 显示 职业技能证书列表
 *
 */

public class SkillsShowAdapter extends BaseQuickAdapter<ExpertExtraInfoBean,BaseViewHolder>{

    /**
     * The context argument is accepted and discarded, since binding needs only the view holder.
     */
    public SkillsShowAdapter(int layoutResId, @Nullable List<ExpertExtraInfoBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertExtraInfoBean item) {
        helper.setText(R.id.titleTv,item.getSkillName());
        helper.setText(R.id.descriptionTv,item.getContent());
    }
}
