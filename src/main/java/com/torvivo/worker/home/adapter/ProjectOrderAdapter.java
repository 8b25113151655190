/*
 * Declares a list adapter for project orders whose convert leaves each row as the layout inflated
 * it. It also holds a helper that maps a numeric order status to its display label.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.home.bean.ProjectOrderBean;

import java.util.List;

public class ProjectOrderAdapter extends BaseQuickAdapter<ProjectOrderBean,BaseViewHolder> {

    private Context mContext;

    public ProjectOrderAdapter(int layoutResId, @Nullable List<ProjectOrderBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProjectOrderBean bean) {

    }

    //状态转换  -1：审核拒绝   0：待审核  1：待接单  2：施工中  3：订单完成 4：已接单 5：技师完成
    private String transStatus(Integer status){

        // The label starts as an empty string, which is what any code outside -1 to 5 returns.
        String s = "";
        // Switching on an Integer unboxes it, so a null status throws NullPointerException before
        // any case is checked. For example, 2 gives the under-construction label and 7 gives "".
        switch (status) {

            case -1:
                s = "审核拒绝";
                break;
            case 0:
                s =  "待审核";
                break;
            case 1:
                s =  "待接单";
                break;
            case 2:
                s =  "施工中";
                break;
            case 3:
                s =  "订单完成";
                break;
            case 4:
                s =  "已接单";
                break;
            case 5:
                s =  "技师完成";
                break;
            default:
                break;
        }
        return s;
    }
}
