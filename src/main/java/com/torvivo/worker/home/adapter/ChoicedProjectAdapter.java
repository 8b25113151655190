/*
 * Shows the chosen service items, each with a line total. It registers the plus and minus buttons
 * as child clicks, so changing the count is left to the screen's child click handler.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.ChoicedProjectItemBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ChoicedProjectAdapter extends BaseQuickAdapter<ChoicedProjectItemBean,BaseViewHolder> {

    private Context mContext;
    /**
     * The pattern "0.00" always prints two decimals, so 37.5 becomes "37.50".
     */
    DecimalFormat df2  = new DecimalFormat("0.00");

    public ChoicedProjectAdapter(int layoutResId, @Nullable List<ChoicedProjectItemBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoicedProjectItemBean item) {

        helper.setText(R.id.tv_project_name,item.getProjectItem());

        // The line total is unit price times count, computed in BigDecimal. For a price of 12.5
        // and a count of 3 the product is 37.5. The count is converted to an int first.
        BigDecimal bigMoney = item.getProjectPrice().multiply(new BigDecimal(item.getProjectNum().intValue()));

        helper.setText(R.id.tv_project_money,df2.format(bigMoney));

        helper.addOnClickListener(R.id.iv_add);

        helper.addOnClickListener(R.id.iv_sub);
    }
}
