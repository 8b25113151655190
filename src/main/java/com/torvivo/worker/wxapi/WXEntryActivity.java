/*
 * Passes each incoming intent, both at creation and when a new one reaches the running screen, to
 * the WeChat API. The screen closes when an intent isn't handled or when a request arrives instead
 * of a response. A successful auth code is routed by the shared Constant.WECHAT_CODE_TYPE. On the
 * login path, the code is posted to the server. An account with no phone goes to phone binding.
 * Otherwise both tokens are stored and the worker's details choose the next screen. The withdrawal
 * path hands the code to WithdrawActivity.
 */
package com.torvivo.worker.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.activity.WithdrawActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.login.ChoiceWorkActivity;
import com.torvivo.worker.login.LoginActivity;
import com.torvivo.worker.login.ThirdLoginBindPhoneActivity;
import com.torvivo.worker.login.bean.RegisterBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat's answer to the app's SendAuth requests: the code logs in (Constant.WECHAT_CODE_TYPE
 * "WORKER_LOGIN") or goes to the withdrawal ("WORKER_WITHDRAW").
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * This is the request code used when the login screen starts the phone binding for a result.
     */
    private static final int REQUEST_CODE = 200;
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        if (!iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A refused or cancelled auth, or a response of any other kind, ends here with a toast.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            CustomToast.INSTANCE.showToast(this, "微信授权失败");
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        if ("WORKER_LOGIN".equals(Constant.WECHAT_CODE_TYPE)) {
            wechatLogin(code);
            // Login returns without finishing, because its network callbacks close the screen once
            // the next screen is chosen.
            return;
        }
        if ("WORKER_WITHDRAW".equals(Constant.WECHAT_CODE_TYPE)) {
            Intent intent = new Intent(this, WithdrawActivity.class);
            intent.putExtra("code", code);
            startActivity(intent);
        }
        // Reached after the withdrawal hand-off and for any other code type, whose code is
        // dropped.
        finish();
    }

    private void wechatLogin(String code) {
        LoadProgressDialog.showLoading(this, "微信登录中...");
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        NetWorkManager.getAppNet()
                .wechatLogin(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean bean) {
                        // The loading dialog is closed before either branch changes screens.
                        LoadProgressDialog.stopLoading();
                        // An "N" means the WeChat account can't log in yet, so its open id goes to
                        // phone binding and no session is stored.
                        if ("N".equals(bean.getIsCanLogin())) {
                            Intent intent = new Intent(WXEntryActivity.this, ThirdLoginBindPhoneActivity.class);
                            intent.putExtra("openId", bean.getWxOpenId());
                            intent.putExtra("type", "WECHAT");
                            // The login screen waits for the bind's 200 result, as for Alipay and QQ.
                            if (LoginActivity.activity != null && !LoginActivity.activity.isFinishing()) {
                                LoginActivity.activity.startActivityForResult(intent, REQUEST_CODE);
                            } else {
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            // Both tokens are stored before getWorkerInfo, which reads XUNMA_TOKEN
                            // back from these same preferences.
                            MyApplication.sp.putString("XUNMA_TOKEN", bean.getXUNMAToken());
                            MyApplication.sp.putString("BDHX_TOKEN", bean.getBDHXToken());
                            getWorkerInfo();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("微信登录失败", e);
                        CustomToast.INSTANCE.showToast(WXEntryActivity.this, msg);
                        finish();
                    }
                });
    }

    private void getWorkerInfo() {
        NetWorkManager.getAppNet()
                .getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean bean) {
                        // A type of 0 opens ChoiceWorkActivity, and any other value opens
                        // HomeActivity.
                        Class<?> next = bean.getType() == 0 ? ChoiceWorkActivity.class : HomeActivity.class;
                        startActivity(new Intent(WXEntryActivity.this, next));
                        leave();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LogUtil.e("获取技师信息", e);
                        CustomToast.INSTANCE.showToast(WXEntryActivity.this, msg);
                        // A failed lookup leaves the stored tokens in place and falls back to
                        // HomeActivity.
                        startActivity(new Intent(WXEntryActivity.this, HomeActivity.class));
                        leave();
                    }
                });
    }

    /** Closes this screen and the login screen behind it. */
    private void leave() {
        // Only the paths that stored a session close the login screen. The binding path leaves it
        // open to receive the bind result.
        if (LoginActivity.activity != null) {
            LoginActivity.activity.finish();
        }
        finish();
    }
}
