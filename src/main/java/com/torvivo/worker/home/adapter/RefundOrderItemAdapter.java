/*
 * Binds wash orders in a refund list: customer name, wash price, car brand name and logo, send
 * time and a comment line. The logo path is always prefixed with the media host. The state label
 * is cleared on every row.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.util.StatusUtils;

import java.util.List;

public class RefundOrderItemAdapter extends BaseQuickAdapter<WashCarOrderBean,BaseViewHolder> {

    private Context mContext;

    public RefundOrderItemAdapter(int layoutResId, @Nullable List<WashCarOrderBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WashCarOrderBean bean) {

        baseViewHolder.setText(R.id.tv_user_name,bean.getCarRen().getName());

        baseViewHolder.setText(R.id.tv_money,bean.getXcj());

        baseViewHolder.setText(R.id.tv_car_name,bean.getCar().getBrand_name());

        SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.iv_car_logo);

        simpleDraweeView.setImageURI("https://media.example/"+bean.getCar().getBrand_image());

        baseViewHolder.setText(R.id.tv_send_time,bean.getCreate_time());

        // The comment text goes through StatusUtils.judgeEmpty before the "评价:" prefix is added.
        baseViewHolder.setText(R.id.tv_comment,"评价:"+ StatusUtils.judgeEmpty(bean.getPingjia()));

        // This is set on every bind, so a recycled row shows no leftover state text.
        baseViewHolder.setText(R.id.tv_order_state,"");
    }
}
