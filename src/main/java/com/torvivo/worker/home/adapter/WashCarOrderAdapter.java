/*
 * Binds wash-car orders to list rows: BaseQuickAdapter calls convert for each bound row. convert
 * writes the owner name, car image and brand name, time, xcj, juli plus "km", and the state text
 * from StatusUtils. It accepts orders whose owner or car object is absent. It resets the grab and
 * take buttons before choosing their visibility from the status.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.util.StatusUtils;

import java.util.List;

public class WashCarOrderAdapter extends BaseQuickAdapter<WashCarOrderBean, BaseViewHolder> {
    private Context mContext;

    public WashCarOrderAdapter(int layoutResId, @Nullable List<WashCarOrderBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, WashCarOrderBean item) {
        // The owner and car views are filled only when those objects are present, and cleared
        // otherwise so a recycled row shows nothing of its previous order.
        if (item.getCarRen() != null) {
            helper.setText(R.id.tv_user_name, item.getCarRen().getName());
        } else {
            helper.setText(R.id.tv_user_name, "");
        }
        SimpleDraweeView carImage = helper.getView(R.id.iv_car_img);
        if (item.getCar() != null) {
            carImage.setImageURI("https://img.example/" + item.getCar().getBrand_image());
            helper.setText(R.id.tv_car_name, item.getCar().getBrand_name());

        } else {
            // The String cast selects the setImageURI(String) overload; a bare null would match
            // more than one overload and would not compile.
            carImage.setImageURI((String) null);
            helper.setText(R.id.tv_car_name, "");
        }
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_money, item.getXcj());
        helper.setText(R.id.tv_distance, item.getJuli() + "km");
        TextView grab = helper.getView(R.id.tv_grab);
        TextView take = helper.getView(R.id.tv_take);
        grab.setVisibility(View.GONE);
        // tv_take is reset to INVISIBLE, which keeps its layout space, while tv_grab is GONE and
        // takes none. Status 1 then makes tv_take visible again.
        take.setVisibility(View.INVISIBLE);
        if (item.getStatus() == 1) {
            take.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_order_state, StatusUtils.transWashCarOrderStatus(item.getStatus()));
    }
}
