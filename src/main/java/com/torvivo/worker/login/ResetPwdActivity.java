/*
 * Sets a new password for a phone number passed in by the caller. onCreate binds the views and
 * reads the phone from the "phone" intent extra. A confirm tap checks the two password fields and
 * posts the phone and password. On success the activity returns result code 200 and finishes; on
 * failure it shows the server's message and stays open for another try.
 */
package com.torvivo.worker.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity {
    /**
     * Handed back to the caller as the result code on success.
     */
    private static final int REQUEST_CODE = 200;
    /**
     * Read from the "phone" extra in onCreate and sent with the new password; it is null if the
     * caller left the extra out.
     */
    private String phoneNumber;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_hide_again)
    ImageView ivHideAgain;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Boolean PWD_VISIABLE = false;
    private Boolean PWD_SURE_VISIABLE = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_layout);
        ButterKnife.bind(this);
        init();
        phoneNumber = getIntent().getStringExtra("phone");
    }

    private void init() {
        tvHeaderTitle.setText("重置密码");
    }


    /**
     * Stops at the first failure with a toast. The password must be non-empty and at least 6
     * characters, and the confirmation must be non-empty and equal to it; only then is the request
     * sent.
     */
    private void check() {
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();

        if (TextUtils.isEmpty(pwd)) {
            CustomToast.INSTANCE.showToast(this, "请输入密码");
            return;
        }
        if (pwd.length() < 6) {
            CustomToast.INSTANCE.showToast(this, "密码长度最低6位数");
            return;
        }
        // The empty if body lets a match fall through; an empty or different confirmation shows
        // the mismatch toast.
        if (!TextUtils.isEmpty(pwdAgain) && pwdAgain.equals(pwd)) {

        } else {
            CustomToast.INSTANCE.showToast(this, "两次输入的密码不一致");
            return;
        }

        settingNewPwd(phoneNumber, pwd);
    }

    /**
     * Click entry for back, the two eye icons and confirm, dispatched by view id.
     */
    @OnClick({R.id.ll_back, R.id.iv_hide, R.id.iv_hide_again, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_hide:
                pwdHide();
                break;
            case R.id.iv_hide_again:
                pwdSureHide();
                break;
            case R.id.tv_sure:
                check();
                break;
        }
    }

    /**
     * Switches the field between masked and plain text, tracking the mode in PWD_VISIABLE. It
     * moves the caret to the end so typing continues after the last character.
     */
    private void pwdHide() {
        if (PWD_VISIABLE) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PWD_VISIABLE = false;
            etPwd.setSelection(etPwd.getText().length());
            ivHide.setImageResource(R.mipmap.pwd_close);
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            PWD_VISIABLE = true;
            etPwd.setSelection(etPwd.getText().length());
            ivHide.setImageResource(R.mipmap.pwd_open);
        }
    }

    /**
     * The same toggle for the confirmation field, with its own flag, so each field can be shown
     * independently.
     */
    private void pwdSureHide() {
        if (PWD_SURE_VISIABLE) {
            etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PWD_SURE_VISIABLE = false;
            etPwdAgain.setSelection(etPwdAgain.getText().length());
            ivHideAgain.setImageResource(R.mipmap.pwd_close);
        } else {
            etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            PWD_SURE_VISIABLE = true;
            etPwdAgain.setSelection(etPwdAgain.getText().length());
            ivHideAgain.setImageResource(R.mipmap.pwd_open);
        }
    }


    /**
     * Sends the phone under the key iphone along with the password; the success body string is
     * ignored and only the outcome matters.
     */
    private void settingNewPwd(String phone, String password) {
        Map<String, String> param = new HashMap<>();
        param.put("iphone", phone);
        param.put("password", password);
        NetWorkManager.getAppNet().settingNewPwd(param)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LoadProgressDialog.stopLoading();
                        setResult(REQUEST_CODE);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String resMsg) {
                        // On failure the screen stays open with the entered values, so the user
                        // can retry.
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("注册失败", e);
                        CustomToast.INSTANCE.showToast(ResetPwdActivity.this, resMsg);
                    }
                });
    }
}
