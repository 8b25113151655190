/*
 * Settings screen with back, about, password change and logout, all handled in onViewClicked by
 * view id. Logout asks for confirmation, then blanks the stored login values, deletes the push
 * alias and opens the login screen. Logout, and a password change that returns REQUEST_CODE, both
 * finish this screen with result REQUEST_CODE so the caller can react.
 */
package com.torvivo.worker.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.torvivo.worker.login.AboutUsActivity;
import com.torvivo.worker.login.LoginActivity;
import com.torvivo.worker.login.ModifyPwdActivity;
import com.torvivo.worker.util.AlertDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @BindView(R.id.tv_login_exit)
    TextView tvLoginExit;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;

    /**
     * Serves both as the request code for the password screen and as the result code sent back to
     * whoever started this screen.
     */
    private static final int REQUEST_CODE = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // Runs SettingActivity_ViewBinding, which fills the annotated fields and routes the four
        // clicks; it must follow setContentView so the views exist.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvHeaderTitle.setText("设置");
    }


    @OnClick({R.id.ll_change_pwd, R.id.tv_login_exit, R.id.ll_about_us, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_change_pwd:
                startActivityForResult(new Intent(this, ModifyPwdActivity.class), REQUEST_CODE);
                break;
            case R.id.tv_login_exit:
                // Logout waits for confirmation; the negative button does nothing.
                new AlertDialog(this).builder().setCancelable(false)
                        .setMsg("是否要退出登录？").setTitle("退出提醒")
                        .setNegativeButton("取消", view1 -> {
                        })
                        .setPositiveButton("确定", view1 -> {
                            // Tokens, alias and phone are overwritten with empty strings rather
                            // than removed.
                            MyApplication.sp.putString("BDHX_TOKEN", "");
                            MyApplication.sp.putString("XUNMA_TOKEN", "");
                            MyApplication.sp.putString("ALIAS", "");
                            MyApplication.sp.putString("USER_PHONE", "");
                            JPushInterface.deleteAlias(this, 0x01);
                            startActivity(new Intent(this, LoginActivity.class));
                            // The result is set before finish so that it reaches the caller.
                            this.setResult(REQUEST_CODE);
                            finish();
                        }).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a password change that reports REQUEST_CODE also closes this screen and passes the
        // same code up; any other result leaves it open.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            this.setResult(REQUEST_CODE);
            finish();
        }
    }
}
