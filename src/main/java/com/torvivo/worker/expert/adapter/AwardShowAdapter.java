/*
 * Displays a read-only list of prize beans. Each bean's prize name goes in the title view and its
 * prize time in the description view.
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
 * 显示荣誉奖励列表
 *
 */

public class AwardShowAdapter  extends BaseQuickAdapter<ExpertExtraInfoBean,BaseViewHolder> {

    /**
     * The context argument is accepted but not stored.
     */
    public AwardShowAdapter(int layoutResId, @Nullable List<ExpertExtraInfoBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertExtraInfoBean item) {
        helper.setText(R.id.titleTv,item.getPrizeName());
        // The time string is shown exactly as the bean returns it, without formatting.
        helper.setText(R.id.descriptionTv,item.getPrizeiTime());
    }
}
