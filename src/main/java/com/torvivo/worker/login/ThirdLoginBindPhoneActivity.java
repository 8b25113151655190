/*
 * Binds a phone number to a third-party login account, identified by an openId and a type of
 * ALIPAY, WECHAT or QQ that come from the launching Intent. The send button checks the phone and
 * asks the server for an SMS code through the endpoint for that type. On success, a 60-second
 * countdown runs on the send button, and no new request can be made while IS_WAITING is true. The
 * bind button checks phone and code, then calls the matching bind endpoint and stores the two
 * returned tokens. getWorkerInfo then loads the worker profile with the stored XUNMA_TOKEN and
 * opens the next screen. A type that matches none of the three names makes both buttons do nothing
 * once the checks pass.
 */
package com.torvivo.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.login.bean.RegisterBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录绑定手机号界面
 */
public class ThirdLoginBindPhoneActivity extends BaseActivity {


    /**
     * Passed to setResult as the result code, not used as a request code, when getWorkerInfo
     * succeeds, so the caller can tell that binding finished.
     */
    private static final int REQUEST_CODE = 200;

    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * type and openId are read from the Intent in onCreate and stay null if an extra is missing; a
     * null type matches no branch in check or onViewClicked.
     */
    private String type;
    private String openId;
    /**
     * Seconds left in the countdown; waiting decrements it and closeHandler puts it back to 60.
     */
    private Integer time1 = 60;
    /**
     * True while a countdown runs; onViewClicked refuses to request another code while it is set.
     */
    private Boolean IS_WAITING = false;

    /**
     * Receives message 1 from waiting once the countdown reaches zero, and restores the send
     * button's label and the counter so a new countdown starts from 60.
     */
    Handler closeHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //定义成60秒 方便理解
                time1 = 60;
                tvSend.setText("验证码");
                //移除回调计时60 否则会出现倒计时叠加 导致混乱
                closeHandler.removeCallbacks(waiting);
                Log.i("线程", "线程已经移除");
            }
            super.handleMessage(msg);
        }
    };
    /**
     * One countdown tick. With time1 at 60, the first run shows 59, and each later run reposts
     * itself on tvSend one second later. The run that finds 0 clears IS_WAITING and sends message
     * 1 instead of reposting, so the label counts from 59 down to 0 over about 60 seconds.
     */
    Runnable waiting = new Runnable() {
        @Override
        public void run() {
            //每隔1s循环执行run方法
            Log.i("线程:", "runing......");
            if (time1 > 0) {
                IS_WAITING = true;
                time1 = time1 - 1;
                tvSend.setText("" + String.valueOf(time1));
                //一秒后执行
                tvSend.postDelayed(waiting, 1000);
            } else {
                IS_WAITING = false;
                closeHandler.sendEmptyMessage(1);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_bind_layout);
        ButterKnife.bind(this);
        // Read before any click can happen, since every request builds its body from openId and
        // every dispatch branches on type.
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getStringExtra("type");
        init();
    }

    private void init() {
        tvHeaderTitle.setText("绑定手机号");
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty phone, phone
     * rejected by Tools.isMobileNO, then empty code. Only after all three pass is the bind call
     * for the current type made; the code's length and format are not checked here.
     */
    private void check() {
        String phone = etPhone.getText().toString();
        String smsCode = etSmsCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            CustomToast.INSTANCE.showToast(this, "请输入手机号码");
        } else {
            if (!Tools.isMobileNO(phone)) {
                CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
            } else {
                if (TextUtils.isEmpty(smsCode)) {
                    CustomToast.INSTANCE.showToast(this, "验证码不能为空 ");
                } else {
                    if ("ALIPAY".equals(type)) {
                        bindAliPay(phone, smsCode);
                    } else if ("WECHAT".equals(type)) {
                        bindWechat(phone, smsCode);
                    } else if ("QQ".equals(type)) {
                        bindQQ(phone, smsCode);
                    }
                }
            }
        }
    }

    /**
     * Single click handler for the three views wired in the binding class. The send branch repeats
     * the phone checks from check but not the code check, and while a countdown runs it only shows
     * a toast.
     */
    @OnClick({R.id.ll_back, R.id.tv_send, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                if (IS_WAITING) {
                    CustomToast.INSTANCE.showToast(this, "请耐心等待");
                } else {
                    String phone = etPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        CustomToast.INSTANCE.showToast(this, "请输入手机号码");
                    } else {
                        if (!Tools.isMobileNO(phone)) {
                            CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
                        } else {
                            if ("ALIPAY".equals(type)) {
                                sendAliPaySmsCode(phone);
                            } else if ("WECHAT".equals(type)) {
                                sendWechatSmsCode(phone);
                            } else if ("QQ".equals(type)) {
                                sendQQSmsCode(phone);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_bind:
                check();
                break;
            default:
                break;
        }
    }

    /**
     * Requests an SMS code for the Alipay account. The loading dialog is shown before the call and
     * stopped in both callbacks. Only a successful response starts the countdown, so after a
     * failure the button is ready for another try at once.
     */
    private void sendAliPaySmsCode(String phone) {
        LoadProgressDialog.showLoading(this, "请求中");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("alipayOpenId", openId);
        NetWorkManager.getAppNet().aliPaySendSmsCode(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Set synchronously here, before the first posted tick runs, so a click
                        // that arrives before that tick is already refused.
                        IS_WAITING = true;
                        // Posting without delay makes the first tick, and the label change to 59,
                        // happen right away rather than after a second.
                        closeHandler.post(waiting);
                        LoadProgressDialog.stopLoading();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取验证码失败", e);
                        CustomToast.INSTANCE.showToast(ThirdLoginBindPhoneActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Same flow as sendAliPaySmsCode; only the endpoint and the openId key, wxOpenId, differ.
     */
    private void sendWechatSmsCode(String phone) {
        LoadProgressDialog.showLoading(this, "请求中");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("wxOpenId", openId);
        NetWorkManager.getAppNet().wechatSendSmsCode(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        IS_WAITING = true;
                        closeHandler.post(waiting);
                        LoadProgressDialog.stopLoading();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取验证码失败", e);
                        CustomToast.INSTANCE.showToast(ThirdLoginBindPhoneActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Same flow as sendAliPaySmsCode; only the endpoint and the openId key, qqOpenId, differ.
     */
    private void sendQQSmsCode(String phone) {
        LoadProgressDialog.showLoading(this, "请求中");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("qqOpenId", openId);
        NetWorkManager.getAppNet().qqSendSmsCode(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        IS_WAITING = true;
                        closeHandler.post(waiting);
                        LoadProgressDialog.stopLoading();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取验证码失败", e);
                        CustomToast.INSTANCE.showToast(ThirdLoginBindPhoneActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }


    /**
     * Submits phone, Alipay openId and SMS code. On success, both tokens are saved to
     * MyApplication.sp before getWorkerInfo runs, because getWorkerInfo reads XUNMA_TOKEN back
     * from there.
     */
    private void bindAliPay(String phone, String smsCode) {
        LoadProgressDialog.showLoading(this, "绑定中..");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("alipayOpenId", openId);
        map.put("code", smsCode);
        NetWorkManager.getAppNet().bindAliPay(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean data) {
                        LoadProgressDialog.stopLoading();
                        MyApplication.sp.putString("XUNMA_TOKEN", data.getXUNMAToken());
                        MyApplication.sp.putString("BDHX_TOKEN", data.getBDHXToken());
                        getWorkerInfo();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("绑定支付宝失败", e);
                        CustomToast.INSTANCE.showToast(ThirdLoginBindPhoneActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Same as bindAliPay, with the bindWechat endpoint and the wxOpenId key.
     */
    private void bindWechat(String phone, String smsCode) {
        LoadProgressDialog.showLoading(this, "绑定中..");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("wxOpenId", openId);
        map.put("code", smsCode);
        NetWorkManager.getAppNet().bindWechat(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean data) {
                        LoadProgressDialog.stopLoading();
                        MyApplication.sp.putString("XUNMA_TOKEN", data.getXUNMAToken());
                        MyApplication.sp.putString("BDHX_TOKEN", data.getBDHXToken());
                        getWorkerInfo();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("绑定微信失败", e);
                        CustomToast.INSTANCE.showToast(ThirdLoginBindPhoneActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Same as bindAliPay, with the bindQQ endpoint and the qqOpenId key.
     */
    private void bindQQ(String phone, String smsCode) {
        LoadProgressDialog.showLoading(this, "绑定中..");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("qqOpenId", openId);
        map.put("code", smsCode);
        NetWorkManager.getAppNet().bindQQ(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean data) {
                        LoadProgressDialog.stopLoading();
                        MyApplication.sp.putString("XUNMA_TOKEN", data.getXUNMAToken());
                        MyApplication.sp.putString("BDHX_TOKEN", data.getBDHXToken());
                        getWorkerInfo();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("绑定QQ失败", e);
                        CustomToast.INSTANCE.showToast(ThirdLoginBindPhoneActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Loads the worker profile with the token just stored; if none is stored, the empty-string
     * default is sent. No loading dialog is shown for this second request.
     */
    private void getWorkerInfo() {
        NetWorkManager.getAppNet().getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean data) {
                        //保存一下登录成功的别名和用户名
                        MyApplication.sp.putString("ALIAS", data.getTechnicianUser());
                        // USER_PHONE receives the same getTechnicianUser value as ALIAS.
                        MyApplication.sp.putString("USER_PHONE", data.getTechnicianUser());
                        // A type of 0 opens ChoiceWorkActivity and any other value opens
                        // HomeActivity; both paths set the result code and close this screen.
                        if (data.getType() == 0) {
                            Intent intent = new Intent(ThirdLoginBindPhoneActivity.this, ChoiceWorkActivity.class);
                            startActivity(intent);
                            setResult(REQUEST_CODE);
                            finish();
                        } else {
                            Intent intent = new Intent(ThirdLoginBindPhoneActivity.this, HomeActivity.class);
                            startActivity(intent);
                            setResult(REQUEST_CODE);
                            finish();
                        }
                    }

                    // After the toast, the user still lands on HomeActivity, but no result code is
                    // set and ALIAS and USER_PHONE are not written.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取技师信息", e);
                        CustomToast.INSTANCE.showToast(ThirdLoginBindPhoneActivity.this, errorMsg);
                        Intent intent = new Intent(ThirdLoginBindPhoneActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Removing pending callbacks keeps a running countdown from touching tvSend after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown runs on closeHandler first and on tvSend after that.
        closeHandler.removeCallbacksAndMessages(null);
        tvSend.removeCallbacks(waiting);
    }
}
