/*
 * Binds car wash orders that are open for grabbing: customer name, car picture, car name, time,
 * price and distance. Every row is put into the same waiting-to-grab state, with the take button
 * hidden and the grab button shown. The grab button raises a child click.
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
import com.torvivo.worker.home.bean.GrabWashCarOrderBean;

import java.util.List;

public class GrabWashCarOrderAdapter extends BaseQuickAdapter<GrabWashCarOrderBean,BaseViewHolder> {

    private Context mContext;

    public GrabWashCarOrderAdapter(int layoutResId, @Nullable List<GrabWashCarOrderBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabWashCarOrderBean item) {

        helper.setText(R.id.tv_user_name,item.getUserName());

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_car_img);

        // A value that begins with "http" is used as a full address. Anything else is treated as a
        // path and prefixed with the media host, so "car/1.jpg" becomes the host followed by
        // "car/1.jpg".
        if(item.getCarImg().startsWith("http")){
            simpleDraweeView.setImageURI(item.getCarImg());
        }else {
            simpleDraweeView.setImageURI("https://media.example/"+item.getCarImg());
        }

        helper.setText(R.id.tv_car_name,item.getCarName());

        helper.setText(R.id.tv_time,item.getCreateTime());

        helper.setText(R.id.tv_money,item.getWashPrice().toString());

        helper.setText(R.id.tv_distance,item.getDistance());

        // Both buttons are set on each bind, so the row's state does not depend on the layout's
        // default visibility.
        helper.setVisible(R.id.tv_grab,true);

        TextView sendOrderBtn = helper.getView(R.id.tv_take);
        sendOrderBtn.setVisibility(View.GONE);
        helper.setText(R.id.tv_order_state,"待抢单");
        helper.addOnClickListener(R.id.tv_grab);

    }
}
