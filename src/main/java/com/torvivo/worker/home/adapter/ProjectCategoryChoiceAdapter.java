/*
 * Draws the list of service categories. The category whose choice flag is set gets an accent line
 * on a white background, and the others get a white line on light grey. Tapping a row raises a
 * child click on ll_project_layout. The adapter never changes the flags itself, so a new highlight
 * appears only after the caller updates them and rebinds.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.ProjectCategoryBean;

import java.util.List;

public class ProjectCategoryChoiceAdapter extends BaseQuickAdapter<ProjectCategoryBean,BaseViewHolder> {

    private Context mContext;

    public ProjectCategoryChoiceAdapter(int layoutResId, @Nullable List<ProjectCategoryBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectCategoryBean item) {

        // Both branches set both colours, so a recycled row never keeps an old highlight.
        if(item.getChoice()){
            helper.setBackgroundColor(R.id.tv_category_line,Color.parseColor("#E37731"));
            helper.setBackgroundColor(R.id.ll_project_layout,Color.parseColor("#ffffff"));
        }else {
            helper.setBackgroundColor(R.id.tv_category_line,Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.ll_project_layout,Color.parseColor("#f8f8f8"));
        }

        helper.setText(R.id.tv_project_category,item.getSharelist_name());

        helper.addOnClickListener(R.id.ll_project_layout);

    }
}
