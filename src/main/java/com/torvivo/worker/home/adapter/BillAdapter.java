/*
 * Binds each bill record into one list row. BaseQuickAdapter calls convert for every row it shows.
 * convert writes the name and creation time, then uses the numeric status to pick a status label
 * and a signed, coloured amount. The Context kept by the constructor is used only to look up
 * colour resources.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.BillBean;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillBean,BaseViewHolder> {

    private Context mContext;

    public BillAdapter(int layoutResId, @Nullable List<BillBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {

        helper.setText(R.id.tv_name,item.getName());

        // Statuses 1 and 3 show the amount with a "-" sign in black, and 2 and 4 show it with a
        // "+" sign in orange. A status such as 5 matches no branch, so tv_status and tv_money are
        // not written in that call.
        if(item.getStatus()==1){
            helper.setText(R.id.tv_status,"已提现");
            helper.setTextColor(R.id.tv_money,mContext.getResources().getColor(R.color.black));
            helper.setText(R.id.tv_money,"-"+item.getMoney());
        }else if(item.getStatus()==2){
            helper.setText(R.id.tv_status,"已退款");
            helper.setTextColor(R.id.tv_money,mContext.getResources().getColor(R.color.orange));
            helper.setText(R.id.tv_money,"+"+item.getMoney());
        }else if(item.getStatus()==3){
            helper.setText(R.id.tv_status,"已付款");
            helper.setTextColor(R.id.tv_money,mContext.getResources().getColor(R.color.black));
            helper.setText(R.id.tv_money,"-"+item.getMoney());
        }else if(item.getStatus()==4){
            helper.setText(R.id.tv_status,"已收款");
            helper.setTextColor(R.id.tv_money,mContext.getResources().getColor(R.color.orange));
            helper.setText(R.id.tv_money,"+"+item.getMoney());
        }

        helper.setText(R.id.tv_time,item.getCreate_time());

    }
}
