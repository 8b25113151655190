/*
 * Fills each row of pending work-hour orders with state, car logo and name, distance, project
 * count, time, amount and store name. It registers the take button as a child click for the
 * screen. The status text comes from transStatus below, and the other fields are read straight
 * from the bean.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.home.bean.ProjectOrderBean;

import java.util.List;

/**
 * 待接单的工时订单适配器
 */
public class TakeProjectOrderAdapter extends BaseQuickAdapter<ProjectOrderBean,BaseViewHolder> {

    private Context mContext;

    public TakeProjectOrderAdapter(int layoutResId, @Nullable List<ProjectOrderBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProjectOrderBean bean) {

        baseViewHolder.setText(R.id.tv_project_state,transStatus(bean.getStatus()));

        SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.iv_project_logo);
        simpleDraweeView.setImageURI(NetWorkManager.host("https://media.example/") +bean.getCar().getBrand_image());

        baseViewHolder.setText(R.id.tv_project_name,bean.getCar().getBrand_name());
        // The distance is shown as the raw value with "km" appended, so 3.2 becomes "3.2km".
        baseViewHolder.setText(R.id.tv_distance,bean.getJuli()+"km");

        // When the project list is null, the description view is not written in this call and
        // keeps whatever it last showed.
        if(bean.getSharelist()!=null){
            baseViewHolder.setText(R.id.tv_project_desc,"工时项目数量:"+bean.getSharelist().size());
        }

        baseViewHolder.setText(R.id.tv_create_time,bean.getTime());

        baseViewHolder.setText(R.id.tv_order_money,bean.getZ_money());

        // With no store entries, the row shows the fixed work-hour order label. Otherwise it shows
        // only the first store's name, even when several are listed.
        if(bean.getSharingmd().isEmpty()){
            baseViewHolder.setText(R.id.tv_store_name,"工时订单");
        }else if(bean.getSharingmd().size()>0){
            baseViewHolder.setText(R.id.tv_store_name,bean.getSharingmd().get(0).getName());
        }

        baseViewHolder.addOnClickListener(R.id.tv_take);
    }

    //状态转换  -1：审核拒绝   0：待审核  1：待接单  2：施工中  3：订单完成 4：已接单 5：门店待确认
    private String transStatus(Integer status){

        String s = "";
        // A null status throws on unboxing, and codes outside -1 to 5 leave the label empty.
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
                s =  "门店待确认";
                break;
            default:
                break;
        }
        return s;
    }
}
