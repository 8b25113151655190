/*
 * Shows one withdrawal record. It reads the int id from the launching intent and requests that
 * record with the stored token, a fixed status_id of "3" and the id. It then fills in the tip,
 * state, amount, timestamps and order number. A status of 0 is shown as pending, and any other
 * value as arrived.
 */
package com.torvivo.worker.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.bean.WithdrawBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 提现详情类
 * </pre>
 */
public class WithdrawDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.reButton)
    ImageView reButton;

    private int withdrawId;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_withdraw_tip)
    TextView tvWithdrawTip;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_withdraw_state)
    TextView tvWithdrawState;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.view_arrival)
    View viewArrival;
    @BindView(R.id.iv_arrival)
    ImageView ivArrival;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_detail_layout);
        ButterKnife.bind(this);
        init();
        // A missing extra gives 0, and the request is still sent with id "0".
        withdrawId = getIntent().getIntExtra("withdrawId", 0);
        withdrawDetail(String.valueOf(withdrawId));
    }

    private void init() {
        tvHeaderTitle.setText("余额提现");
    }

    private void withdrawDetail(String withdrawId) {
        // Every callback closes this dialog first.
        LoadProgressDialog.showLoading(this, "获取详情中...");
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        // Always sends status_id "3", whichever record is asked for.
        map.put("status_id", "3");
        map.put("id", withdrawId);
        NetWorkManager.getAppNet().withdrawDetail(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean bean) {
                        LoadProgressDialog.stopLoading();
                        // Only status 0 counts as pending and keeps the layout's default icon and
                        // bar colour. Every other value switches to the arrived texts, icon and
                        // orange bar.
                        if (bean.getStatus() == 0) {
                            tvWithdrawTip.setText("提现申请成功!");
                            tvWithdrawState.setText("申请中");
                        } else {
                            tvWithdrawTip.setText("提现已到账!");
                            tvWithdrawState.setText("已到账");
                            ivArrival.setImageResource(R.mipmap.withdraw_ok_icon);
                            viewArrival.setBackgroundColor(getResources().getColor(R.color.orange));
                        }
                        // Divides the returned money by 100 before display, e.g. 15000 is shown as
                        // ￥150.
                        tvWithdrawMoney.setText("￥" + bean.getMoney() / 100);
                        // Empty or missing timestamps leave the layout's default text in place.
                        // The create time fills both the apply-time and create-time fields.
                        if (!TextUtils.isEmpty(bean.getCreate_time())) {
                            tvApplyTime.setText(bean.getCreate_time());
                            tvCreateTime.setText(bean.getCreate_time());
                        }
                        if (!TextUtils.isEmpty(bean.getPlatform_time())) {
                            tvDealTime.setText(bean.getPlatform_time());
                        }
                        if (!TextUtils.isEmpty(bean.getArrival_time())) {
                            tvFinishTime.setText(bean.getArrival_time());
                        }
                        // Set unconditionally, unlike the timestamps above.
                        tvOrderNo.setText(bean.getOrdernumber());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("提现发起失败", e);
                        CustomToast.INSTANCE.showToast(WithdrawDetailActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Only the back view is bound to a click, and it closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
