/*
 * Runs the withdrawal form in two launches. The first launch loads the worker's balance and checks
 * the typed amount. It then saves that amount in Constant.MONEY, sends a WeChat authorization
 * request and closes. A later launch that carries a non-empty "code" extra, or a
 * WORKER_WECHAT_CODE_ACTION broadcast to the receiver, submits the withdrawal with that code and
 * the saved amount. On success the server's withdrawal id is passed to WithdrawDetailActivity.
 */
package com.torvivo.worker.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.bean.WithdrawBean;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 提现类
 * </pre>
 */
public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.reButton)
    ImageView reButton;

    /**
     * Created and registered by registerWechatMessageReceiver; it hands each code it receives to
     * withdrawMoney.
     */
    private WechatMessageReceiver wechatMessageReceiver;
    /**
     * Stays null until getWorkerInfo succeeds, so check refuses every withdrawal until the balance
     * has loaded.
     */
    private WorkerDetailInfoBean userBean;

    public IWXAPI iwxapi;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_withdraw_money)
    EditText tvWithdrawMoney;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_layout);
        ButterKnife.bind(this);
        init();
        getWorkerInfo();
        // A non-empty code means this launch follows WeChat authorization, so the withdrawal is
        // submitted at once, alongside the worker-info request.
        String code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            withdrawMoney(code);
        }
    }

    private void init() {
        tvHeaderTitle.setText("提现");
    }

    @OnClick({R.id.ll_back, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_withdraw:
                check();
                break;
        }
    }

    /**
     * 金额验证
     */
    private void check() {
        // If the worker-info request failed, the failure is only logged, so userBean stays null
        // and this toast is the only feedback.
        if (userBean == null) {
            CustomToast.INSTANCE.showToast(this, "用户信息获取错误");
            return;
        }
        // The raw text is validated here and parsed again in wxOpen, so both must accept the same
        // strings.
        String withdrawMoney = tvWithdrawMoney.getText().toString();
        // Anything but digits with at most one point, such as a lone ".", is no amount.
        if (TextUtils.isEmpty(withdrawMoney) || !withdrawMoney.matches("\\d+\\.?\\d*|\\.\\d+")) {
            CustomToast.INSTANCE.showToast(this, "请输入提现金额");
            return;
        }
        // Compares the balance with the request as exact decimals, e.g. balance 150 and request
        // 200 gives -1, so "insufficient balance" is shown.
        if (new BigDecimal(userBean.getMoney()).compareTo(new BigDecimal(withdrawMoney)) < 0) {
            CustomToast.INSTANCE.showToast(this, "余额不足");
            return;
        }
        // The amount is compared with 100 as a decimal: 100 gives 0 and passes, while 99.99 gives
        // -1 and is rejected.
        if (new BigDecimal(withdrawMoney).compareTo(new BigDecimal(100)) < 0) {
            CustomToast.INSTANCE.showToast(this, "提现金额需大于100");
            return;
        }
        wxOpen();
    }

    /**
     * 获得技师信息
     */
    private void getWorkerInfo() {
        // Reads the token stored under "XUNMA_TOKEN", defaulting to an empty string; the submit
        // and detail requests use "BDHX_TOKEN" instead.
        NetWorkManager.getAppNet().getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean bean) {
                        userBean = bean;
                        tvWalletMoney.setText("可用余额:" + bean.getMoney() + "元");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取技师信息", e);
                    }
                });
    }


    private void withdrawMoney(String code) {
        // The loading dialog opened here is closed in both callbacks before anything else runs.
        LoadProgressDialog.showLoading(this, "提现提交中...");
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        map.put("code", code);
        // The amount comes from the shared Constant.MONEY written by wxOpen, not from the input
        // field, which is empty in this launch.
        map.put("money", Constant.MONEY);
        NetWorkManager.getAppNet().withdraw(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean data) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(WithdrawActivity.this, "提现发起成功");
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawDetailActivity.class);
                        // The detail screen reads this id as an int extra under the same key.
                        intent.putExtra("withdrawId", data.getWithdrawals_id());
                        startActivity(intent);
                        // Closes this screen after opening the detail screen.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("提现发起失败", e);
                        CustomToast.INSTANCE.showToast(WithdrawActivity.this, errorMsg);
                    }
                });

    }

    /**
     * 注册微信广播接收器
     */
    public void registerWechatMessageReceiver() {
        wechatMessageReceiver = new WechatMessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        // Only this action is accepted, and onReceive checks it again.
        intentFilter.addAction("WORKER_WECHAT_CODE_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatMessageReceiver, intentFilter);
    }

    /**
     * 微信提现
     */
    public void wxOpen() {
        // Both values live in shared static fields, so they outlast this activity, which finishes
        // below, and stay set for the code-bearing launch.
        Constant.WECHAT_CODE_TYPE = "WORKER_WITHDRAW";
        // Normalizes the text through BigDecimal, e.g. "0150" becomes "150" and ".5" becomes
        // "0.5".
        Constant.MONEY = new BigDecimal(tvWithdrawMoney.getText().toString()).toString();
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        //判断是否安装微信
        if (!iwxapi.isWXAppInstalled()) {
            CustomToast.INSTANCE.showToast(this, "未安装微信客户端");
        } else {
            // Asks WeChat for an authorization code with scope snsapi_userinfo; state is the fixed
            // value "none".
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            iwxapi.sendReq(req);
        }
        // Runs in both branches, so the screen closes even when WeChat is not installed and no
        // request was sent.
        finish();
    }

    public class WechatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception thrown while reading the code or starting the request is caught and
            // ignored, so a broken broadcast has no visible effect.
            try {
                if ("WORKER_WECHAT_CODE_ACTION".equals(intent.getAction())) {
                    String code = intent.getStringExtra("WECHAT_CODE");
                    withdrawMoney(code);
                }
            } catch (Exception e) {
            }
        }
    }
}
