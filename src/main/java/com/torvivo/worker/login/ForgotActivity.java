/*
 * Runs two network steps in order. sendSmsCode asks for a code for a valid phone and starts a
 * 60-second countdown on the send button. checkSmsCode verifies the phone and code, then opens
 * ResetPwdActivity with the phone. The timer field doubles as a lock, so no new code can be
 * requested while it runs. A loading dialog covers each request until its success or failure
 * callback.
 */
package com.torvivo.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.Tools;

/**
 * Forgotten password: the phone and its SMS code are checked, then ResetPwdActivity sets the new
 * password; its 200 result closes this screen.
 */
public class ForgotActivity extends BaseActivity {
    /**
     * onActivityResult compares this with resultCode, not requestCode, so ResetPwdActivity must
     * return 200 as its result for this screen to close.
     */
    private static final int REQUEST_CODE = 200;
    private EditText etPhone;
    private EditText etSmsCode;
    private TextView tvSend;
    /**
     * Non-null only while a countdown runs; onFinish sets it back to null, which allows sending
     * again.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_layout);
        ((TextView) findViewById(R.id.tv_header_title)).setText("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        etSmsCode = findViewById(R.id.et_sms_code);
        tvSend = findViewById(R.id.tv_send);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        tvSend.setOnClickListener(v -> sendSmsCode());
        findViewById(R.id.tv_sure).setOnClickListener(v -> checkSmsCode());
    }

    /**
     * Returns the typed phone only when it is non-empty and passes Tools.isMobileNO. Otherwise it
     * toasts the reason and returns null, so callers need only a null check. The text is not
     * trimmed before the checks.
     */
    private String phone() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CustomToast.INSTANCE.showToast(this, "请输入手机号码");
        } else if (!Tools.isMobileNO(phone)) {
            CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
        } else {
            return phone;
        }
        return null;
    }

    private void sendSmsCode() {
        String phone = phone();
        // phone() runs first, so an invalid number is toasted even during a countdown; a valid tap
        // during the countdown returns without any message.
        if (phone == null || timer != null) {
            return;
        }
        LoadProgressDialog.showLoading(this, "请求中");
        NetWorkManager.getAppNet().forgotSendSmsCode(phone)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoadProgressDialog.stopLoading();
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button ready for another try.
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division shows whole seconds left: 59400 ms remaining
                                // gives "59s".
                                tvSend.setText(millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                tvSend.setText("验证码");
                                timer = null;
                            }
                        }.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取验证码失败", e);
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(ForgotActivity.this, errorMsg);
                    }
                });
    }

    private void checkSmsCode() {
        String phone = phone();
        String code = etSmsCode.getText().toString();
        // The phone is validated before the code, so an invalid phone is reported ahead of an
        // empty code.
        if (phone == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            CustomToast.INSTANCE.showToast(this, "验证码不能为空 ");
            return;
        }
        LoadProgressDialog.showLoading(this, "验证中");
        NetWorkManager.getAppNet().checkSmsCode(phone, code)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoadProgressDialog.stopLoading();
                        Intent intent = new Intent(ForgotActivity.this, ResetPwdActivity.class);
                        // The intent uses the phone validated at the start of this call, not the
                        // field's current text, which may have been edited while the request ran.
                        intent.putExtra("phone", phone);
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("验证码校验失败", e);
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(ForgotActivity.this, errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result keeps this screen open for another try; a plain back press from the
        // reset screen arrives as RESULT_CANCELED.
        if (resultCode == REQUEST_CODE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the button of a destroyed activity for the rest
        // of the countdown.
        if (timer != null) {
            timer.cancel();
        }
    }
}
