/*
 * Binds wash-car orders to list rows: BaseQuickAdapter calls convert for each row it binds.
 * convert copies the owner name, car image and brand name, creation time, xcj, and juli plus "km"
 * into the row's views. It then sets the state text that StatusUtils returns for the order's
 * status.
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

public class TakeWashCarOrderAdapter extends BaseQuickAdapter<WashCarOrderBean, BaseViewHolder> {
    private Context mContext;

    public TakeWashCarOrderAdapter(int layoutResId, @Nullable List<WashCarOrderBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, WashCarOrderBean item) {
        // Both getCarRen and getCar must be non-null here; if either is null, a
        // NullPointerException is thrown while the row binds.
        helper.setText(R.id.tv_user_name, item.getCarRen().getName());
        SimpleDraweeView carImage = helper.getView(R.id.iv_car_img);
        carImage.setImageURI("https://img.example/" + item.getCar().getBrand_image());
        helper.setText(R.id.tv_car_name, item.getCar().getBrand_name());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_money, item.getXcj());
        helper.setText(R.id.tv_distance, item.getJuli() + "km");
        // tv_grab is hidden on every row. tv_take is set in both branches so that a recycled row
        // never keeps the previous order's button, and it shows only for status 1.
        helper.setVisible(R.id.tv_grab, false);
        if (item.getStatus() == 1) {
            helper.setVisible(R.id.tv_take, true);
        } else {
            helper.setVisible(R.id.tv_take, false);
        }
        helper.setText(R.id.tv_order_state, StatusUtils.transWashCarOrderStatus(item.getStatus()));
    }
}
