/*
 * Fills a car brand row with its logo, name and price. The logo address is the result of
 * NetWorkManager.host for the media host followed by the item's image path. Taps on ll_car_info
 * are registered as child clicks, so they reach the adapter's item-child click listener rather
 * than being handled here.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.home.bean.BrandInfoBean;

import java.util.List;

public class CarChoiceAdapter extends BaseQuickAdapter<BrandInfoBean,BaseViewHolder> {

    private Context mContext;

    public CarChoiceAdapter(int layoutResId, @Nullable List<BrandInfoBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandInfoBean item) {

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_brand_logo);
        simpleDraweeView.setImageURI(NetWorkManager.host("https://media.example/") +item.getBrand_image());

        helper.setText(R.id.tv_brand_name,item.getBrand_name());
        helper.setText(R.id.tv_brand_price,item.getBrand_price());

        helper.addOnClickListener(R.id.ll_car_info);

    }
}
