/*
 * Lets a user whose phone number is stored under USER_PHONE set a new password after SMS
 * confirmation. Tapping send requests a code for the stored number and, on success, starts a
 * one-second countdown on the send label that blocks further sends. Tapping sure validates the
 * inputs, verifies the code with the server and only then submits the new password. A successful
 * change blanks the stored tokens, alias and phone, removes the push alias, opens the login screen
 * and finishes. The countdown state in time1 and IS_WAITING is shared by the click handler, the
 * countdown runnable and closeHandler, all on the main thread.
 */
package com.torvivo.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Set by check and read after the code is verified, so the password submitted is the one typed
     * when sure was tapped.
     */
    private String pwd;
    /**
     * Seconds left in the countdown; starts at 60 and is put back to 60 only by closeHandler once
     * it reaches zero.
     */
    private Integer time1 = 60;
    /**
     * True from a successful send until the countdown ends; while true, send taps only show a
     * toast.
     */
    private Boolean IS_WAITING = false;
    /**
     * Returned through setResult as a result code; it is not used here to start any activity.
     */
    private static final int REQUEST_CODE = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pwd_layout);
        ButterKnife.bind(this);
        init();
        LogUtil.i("获取到的手机号：" + MyApplication.sp.getString("USER_PHONE", ""));
    }

    private void init() {
        tvHeaderTitle.setText("修改密码");
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: code empty,
     * password empty, password shorter than six characters, then confirmation empty or different.
     * For example, 12345 fails on length, and abcdef with confirmation abcdeg fails on the
     * mismatch; only input that passes all four reaches the server.
     */
    private void check() {
        pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        String smsCode = etSmsCode.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            CustomToast.INSTANCE.showToast(this, "验证码不能为空 ");
        } else if (TextUtils.isEmpty(pwd)) {
            CustomToast.INSTANCE.showToast(this, "请输入密码");
        } else if (pwd.length() < 6) {
            CustomToast.INSTANCE.showToast(this, "密码长度最低6位数");
        } else if (TextUtils.isEmpty(pwdAgain) || !pwdAgain.equals(pwd)) {
            CustomToast.INSTANCE.showToast(this, "两次输入的密码不一致");
        } else {
            // The phone comes from stored preferences rather than an input field, and an empty
            // string is used if none is stored.
            checkSmsCode(MyApplication.sp.getString("USER_PHONE", ""), smsCode);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_send, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                // IS_WAITING becomes true only once a send request has succeeded.
                if (IS_WAITING) {
                    CustomToast.INSTANCE.showToast(this, "请耐心等待");
                } else {
                    LogUtil.i("获取到的手机号：" + MyApplication.sp.getString("USER_PHONE", ""));
                    sendSmsCode(MyApplication.sp.getString("USER_PHONE", ""));
                }
                break;
            case R.id.tv_sure:
                check();
                break;
        }
    }

    /**
     * Both callbacks close the loading dialog; only success starts the countdown.
     */
    private void sendSmsCode(String phone) {
        LoadProgressDialog.showLoading(this, "请求中");
        NetWorkManager.getAppNet().forgotSendSmsCode(phone)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {

                    @Override
                    public void onSuccess(String result) {
                        //开启倒计时
                        IS_WAITING = true;
                        // Posting rather than calling run directly makes the first tick happen on
                        // the main looper after this callback returns.
                        closeHandler.post(waiting);
                        LoadProgressDialog.stopLoading();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取验证码失败", e);
                        CustomToast.INSTANCE.showToast(ModifyPwdActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    //先验证验证码
    private void checkSmsCode(String userPhone, String smsCode) {
        // On success this dialog is left open and settingNewPwd closes it, so one dialog spans
        // both requests.
        LoadProgressDialog.showLoading(this, "验证中");
        NetWorkManager.getAppNet().checkSmsCode(userPhone, smsCode)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Uses the pwd field saved by check, not a fresh read of the input.
                        settingNewPwd(userPhone, pwd);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取验证码失败", e);
                        CustomToast.INSTANCE.showToast(ModifyPwdActivity.this, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }


    //修改密码
    private void settingNewPwd(String phone, String newPwd) {
        // The server expects the phone under the key iphone and the new password under password.
        Map<String, String> map = new HashMap<>();
        map.put("iphone", phone);
        map.put("password", newPwd);
        NetWorkManager.getAppNet().settingNewPwd(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LoadProgressDialog.stopLoading();
                        // Stored session values are blanked rather than removed, so later reads
                        // get empty strings.
                        MyApplication.sp.putString("BDHX_TOKEN", "");
                        MyApplication.sp.putString("XUNMA_TOKEN", "");
                        MyApplication.sp.putString("ALIAS", "");
                        MyApplication.sp.putString("USER_PHONE", "");
                        JPushInterface.deleteAlias(ModifyPwdActivity.this, 1);
                        Intent intent = new Intent(ModifyPwdActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Sets 200 as the result code for a caller that started this screen for a
                        // result, then finishes after launching the login screen.
                        setResult(REQUEST_CODE);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("注册失败", e);
                        CustomToast.INSTANCE.showToast(ModifyPwdActivity.this, errorMsg);
                    }
                });
    }


    //关闭定时器
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent only by the countdown when time1 reaches zero; it resets the
            // counter and the label so the next send counts down from 60 again.
            if (msg.what == 1) {
                time1 = 60;
                tvSend.setText("验证码");
                // The runnable reposts itself on tvSend, so this call clears only copies queued on
                // closeHandler.
                closeHandler.removeCallbacks(waiting);
            }
            super.handleMessage(msg);
        }
    };

    //倒计时
    Runnable waiting = new Runnable() {

        @Override
        public void run() {
            // Each tick decrements and shows the new value, then reposts itself one second later
            // on tvSend. Starting from 60, the label reads 59 on the first tick and 0 on the
            // sixtieth, and the tick after that takes the else branch, about 60 seconds after the
            // send succeeded.
            if (time1 > 0) {
                IS_WAITING = true;
                time1--;
                tvSend.setText("" + String.valueOf(time1) );
                tvSend.postDelayed(waiting, 1000);
            } else {
                IS_WAITING = false;
                closeHandler.sendEmptyMessage(1);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown runs on closeHandler first and on tvSend after that.
        closeHandler.removeCallbacksAndMessages(null);
        // Stops the self-reposting chain so no tick touches the label after the activity is
        // destroyed.
        tvSend.removeCallbacks(waiting);
    }
}
