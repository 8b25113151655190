/*
 * Displays professional title beans read-only, with the title name in the title view and the title
 * time in the time view.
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
 * 显示 职称信息列表
 *
 */

public class WorkTitleInfoAdapter extends BaseQuickAdapter<ExpertExtraInfoBean,BaseViewHolder>{

    /**
     * The context parameter is not stored, and no click targets are registered.
     */
    public WorkTitleInfoAdapter(int layoutResId, @Nullable List<ExpertExtraInfoBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertExtraInfoBean item) {
        helper.setText(R.id.titleTv,item.getTitleName());
        helper.setText(R.id.timeTv,item.getTitleTime());
    }
}
