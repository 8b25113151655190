/*
 * Binds a worker's project orders: state label, car logo and name, store name, creation time and
 * total amount. Some action controls appear only in certain states. Each bind first hides the
 * start, finish and add buttons and the modify area. The payment flag may then override the state
 * label, and the status decides which controls come back. The add button raises a child click.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.home.bean.ProjectOrderStatusBean;

import java.math.BigDecimal;
import java.util.List;

public class ProjectOrderStatusAdapter extends BaseQuickAdapter<ProjectOrderStatusBean,BaseViewHolder> {

    private Context mContext;

    public ProjectOrderStatusAdapter(int layoutResId, @Nullable List<ProjectOrderStatusBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProjectOrderStatusBean bean) {

        // The label from transStatus is written first, so the unpaid check below can overwrite it.
        baseViewHolder.setText(R.id.tv_project_state,transStatus(bean.getStatus()));

        SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.iv_project_logo);
        simpleDraweeView.setImageURI(NetWorkManager.host("https://media.example/") +bean.getCar().getBrand_image());

        baseViewHolder.setText(R.id.tv_store_name,bean.getSharingmd().getName());
        baseViewHolder.setText(R.id.tv_project_name,bean.getCar().getBrand_name());

        TextView tv_start = baseViewHolder.getView(R.id.tv_start);
        TextView tv_finish = baseViewHolder.getView(R.id.tv_finish);
        TextView tv_add = baseViewHolder.getView(R.id.tv_add);
        // The controls are reset on every bind because rows are recycled. Without the reset, a row
        // bound after a status-2 order would keep that order's buttons. INVISIBLE keeps the space
        // of start and finish, while GONE removes add and the modify area.
        tv_add.setVisibility(View.GONE);

        tv_start.setVisibility(View.INVISIBLE);
        tv_finish.setVisibility(View.INVISIBLE);

        LinearLayout ll_modify_layout = baseViewHolder.getView(R.id.ll_modify_layout);
        ll_modify_layout.setVisibility(View.GONE);

        //订单支付状态  0:未支付
        if(bean.getZf_status()==0){
            // An unpaid order shows the unpaid label whatever its status, but the status check
            // below still sets its controls.
            baseViewHolder.setText(R.id.tv_project_state,"未支付");
        }

        // Status 4 hides every control. Status 2 shows add, finish and the modify area, while
        // start stays gone. Any other status keeps the reset state, so this method never makes
        // start visible.
        if(bean.getStatus()==4){
            tv_start.setVisibility(View.GONE);
            tv_finish.setVisibility(View.GONE);
            ll_modify_layout.setVisibility(View.GONE);
        }else if(bean.getStatus()==2){
            tv_start.setVisibility(View.GONE);
            tv_add.setVisibility(View.VISIBLE);
            tv_finish.setVisibility(View.VISIBLE);
            ll_modify_layout.setVisibility(View.VISIBLE);
        }

        baseViewHolder.setText(R.id.tv_create_time,bean.getTime());

        // If there is no second amount, the base amount is shown as given. Otherwise both are
        // parsed as BigDecimal, added, and rounded half up to two decimals. For example, "100.5"
        // plus "20.255" is 120.755, shown as "120.76". A non-numeric string makes the BigDecimal
        // constructor throw NumberFormatException.
        if(TextUtils.isEmpty(bean.getTwo_z_money())){
            baseViewHolder.setText(R.id.tv_order_money,bean.getZ_money());
        }else {
            BigDecimal bigDecimal = new BigDecimal(bean.getZ_money()).add(new BigDecimal(bean.getTwo_z_money()));
            baseViewHolder.setText(R.id.tv_order_money,bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        baseViewHolder.addOnClickListener(R.id.tv_add);

    }

    //状态转换  -1：审核拒绝   0：待审核  1：待接单  2：施工中  3：订单完成 4：已接单 5：门店待确认
    private String transStatus(Integer status){

        // Unknown codes fall through to default and return the empty string, and a null status
        // throws on unboxing.
        String s = "";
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
