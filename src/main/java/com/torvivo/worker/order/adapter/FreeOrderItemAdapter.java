/*
 * Fills one list row per WashCarOrderBean through BaseQuickAdapter: owner name, a display-only
 * star rating, score, description, money and creation time. Taps on the agree and disagree views
 * are registered as child clicks and reach the adapter's item-child click listener.
 */
package com.torvivo.worker.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.util.StarBar;

import java.util.List;

public class FreeOrderItemAdapter extends BaseQuickAdapter<WashCarOrderBean, BaseViewHolder> {
    private Context mContext;
    private String type;

    public FreeOrderItemAdapter(int layoutResId, @Nullable List<WashCarOrderBean> data, Context context,String type) {
        super(layoutResId, data);
        mContext = context;
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, WashCarOrderBean item) {

        helper.setText(R.id.tv_user_name, item.getCarRen().getName());
        StarBar view = helper.getView(R.id.star_bar);
        // A score of 4.5 sets the bar to 4.5f and the score text to "4.5分". Turning clickable off
        // keeps the bar display-only.
        view.setStarMark(item.getPingfen().floatValue());
        view.setClickable(false);
        view.setFilterTouchesWhenObscured(false);
        helper.setText(R.id.tv_star_score, item.getPingfen() + "分");
        helper.setText(R.id.tv_desc, item.getTd_dec());
        helper.setText(R.id.tv_order_money, item.getXcj());
        helper.setText(R.id.tv_create_time, item.getCreate_time());
        // The reason comes from the constructor's type, so every row shows the same one. type must
        // be non-null because equals is called on it. A value other than "1" or "2" leaves the
        // reason view unchanged.
        if (type.equals("1")){
            helper.setText(R.id.tv_free_order_reason, "等待时间长");

        }else  if (type.equals("2")){
            helper.setText(R.id.tv_free_order_reason, "其他原因");

        }
        helper.addOnClickListener(R.id.tv_agree);
        helper.addOnClickListener(R.id.tv_disagree);
    }
}
