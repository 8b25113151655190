/*
 * Binds each ProjectCategoryItemBean to a row with the project name, logo, price and quantity.
 * These are the same elements ProjectOrderDetailBean keeps in sharelist. Values are joined to
 * their prefixes as given, with no number formatting in convert.
 */
package com.torvivo.worker.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.home.bean.ProjectCategoryItemBean;

import java.text.DecimalFormat;
import java.util.List;

public class OrderProjectAdapter extends BaseQuickAdapter<ProjectCategoryItemBean, BaseViewHolder> {
    DecimalFormat df2 = new DecimalFormat("0.00");
    private Context mContext;

    public OrderProjectAdapter(int layoutResId, @Nullable List<ProjectCategoryItemBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectCategoryItemBean item) {
        helper.setText(R.id.tv_project_name, item.getSharelist_name());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_project_logo);
        // The logo address is whatever NetWorkManager.host returns for the fixed base address,
        // followed by the item's relative image path.
        simpleDraweeView.setImageURI(NetWorkManager.host("https://app.example/") + item.getSharelist_image());
        helper.setText(R.id.tv_project_money, "￥" + item.getJishi_price());
        // A quantity of 2 shows as "x2", and a price of 30 shows as "￥30".
        helper.setText(R.id.tv_project_num, "x" + item.getSharelist_num());

    }
}
