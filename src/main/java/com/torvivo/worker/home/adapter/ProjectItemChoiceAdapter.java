/*
 * Fills each service item card with a check image based on its choice flag, plus the item's name,
 * description, logo and price. It also gives the card rounded corners and a light shadow. No child
 * click is registered here, so any tap handling has to come from the adapter's item click
 * listener.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torvivo.worker.R;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.home.bean.ProjectCategoryItemBean;

import java.util.List;

/**
 * 汽车服务类目适配器
 */
public class ProjectItemChoiceAdapter extends BaseQuickAdapter<ProjectCategoryItemBean,BaseViewHolder> {

    private Context mContext;

    public ProjectItemChoiceAdapter(int layoutResId, @Nullable List<ProjectCategoryItemBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectCategoryItemBean item) {

        // The check mark is only an image chosen from the flag. It changes only when the flag is
        // toggled and the row is bound again.
        if(item.getChoice()){
            helper.setImageResource(R.id.cb_choice,R.mipmap.img_checked);
        }else {
            helper.setImageResource(R.id.cb_choice,R.mipmap.img_uncheck);
        }

        helper.setText(R.id.tv_project_name,item.getSharelist_name());
        helper.setText(R.id.tv_project_desc,item.getSharelist_desc());

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_project_logo);
        // The logo address is NetWorkManager.host for the media host followed by the item's image
        // path.
        simpleDraweeView.setImageURI(NetWorkManager.host("https://media.example/") +item.getSharelist_image());

        helper.setText(R.id.tv_project_price,item.getJishi_price());

        // The corner radius and the shadow elevation both use the dp_5 dimension, and the shadow
        // alpha is 0.5. The call runs on every bind.
        QMUILinearLayout layout = helper.getView(R.id.ll_project_layout);
        layout.setRadiusAndShadow(mContext.getResources().getDimensionPixelSize(R.dimen.dp_5),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_5),0.5f);

    }
}
