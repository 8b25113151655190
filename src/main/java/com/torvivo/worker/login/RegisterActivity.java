/*
 * Registers a new account from a phone number, an SMS code and a password typed twice. The send
 * button checks the phone and requests a code. On success, a one-second countdown relabels that
 * button and blocks new requests until closeHandler restores it. The register button runs check,
 * which validates every field in order and sends the MD5 digest of the password. A successful
 * reply stores the phone and two tokens in MyApplication.sp, then getWorkerInfo reads one token
 * back, chooses the next screen and finishes this activity with the same result code on either
 * outcome.
 */
package com.torvivo.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.AgentWebViewActivity;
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
import com.torvivo.worker.util.MD5Utils;
import com.torvivo.worker.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    /**
     * Passed to setResult as a result code rather than used to start an activity; the success and
     * failure paths of getWorkerInfo both return it.
     */
    private static final int REQUEST_CODE =200 ;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_hide_again)
    ImageView ivHideAgain;
    @BindView(R.id.iv_register)
    TextView ivRegister;
    @BindView(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    /**
     * Tracks whether the first password field shows plain text; pwdHide flips it together with the
     * field's transformation and the eye icon.
     */
    private Boolean PWD_VISIABLE = false;
    private Boolean PWD_SURE_VISIABLE = false;
    /**
     * Seconds left before another SMS code may be requested; waiting counts it down from 60 and
     * closeHandler puts it back to 60.
     */
    private Integer time1 = 60;
    /**
     * True while a countdown runs, so taps on the send button are refused; waiting clears it once
     * time1 has reached zero.
     */
    private Boolean IS_WAITING = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        // Binding has to come before init, which writes to the bound header title view.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvHeaderTitle.setText("注册");
    }
    //倒计时结束后恢复发送按钮文字
    Handler closeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
           // Message 1 is sent only by waiting when the countdown is over; handling it restores
           // the counter and the button label so the next request starts from 60.
           if(msg.what == 1){
               time1 = 60;
               tvSend.setText("验证码");
               closeHandler.removeCallbacks(waiting);//移除倒计时任务
               Log.i("线程","线程已经移除");
           }
           super.handleMessage(msg);
        }
    };

    /**
     * Each run takes one second off time1 and shows it. Starting from 60, the label reads 59 down
     * to 0 over sixty runs, and the sixty-first run, finding 0, ends the countdown.
     */
    Runnable waiting = new Runnable() {
        @Override
        public void run() {
            Log.i("线程:","runing......");
            if(time1 > 0){
                IS_WAITING = true;
                time1--;
                tvSend.setText(""+time1+"");
                // Later runs are scheduled through the send view's own queue one second apart;
                // only the first run is posted on closeHandler.
                tvSend.postDelayed(waiting,1000);

            }else{
                IS_WAITING = false;
                // The counter and label are reset in closeHandler's handleMessage rather than
                // here.
                closeHandler.sendEmptyMessage(1);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown runs on closeHandler first and on tvSend after that.
        closeHandler.removeCallbacksAndMessages(null);
        tvSend.removeCallbacks(waiting);
    }

    /**
     * Checks run in screen order, and the first failure shows a toast and returns, so each tap
     * gives at most one message and sends no request.
     */
    private void check(){
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        String smsCode = etSmsCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CustomToast.INSTANCE.showToast(this,"请输入手机号码");
            return;
        }
        if (!Tools.isMobileNO(phone)) {//验证手机号码
            CustomToast.INSTANCE.showToast(this,"手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            CustomToast.INSTANCE.showToast(this,"请输入密码");
            return;
        }
        // Counts characters, so a five-character password such as "abcde" is rejected while
        // "abcdef" passes.
        if (pwd.length()<6){
            CustomToast.INSTANCE.showToast(this,"密码长度最低6位数");
            return;
        }
        // The empty branch is the accept case: the confirmation must be non-empty and equal to
        // pwd, otherwise the mismatch toast is shown.
        if (!TextUtils.isEmpty(pwdAgain)&&pwdAgain.equals(pwd)) {

        }else{
            CustomToast.INSTANCE.showToast(this,"两次输入的密码不一致");
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            CustomToast.INSTANCE.showToast(this,"验证码不能为空 ");
            return;
        }
        // The loading dialog opened here is closed in the register callbacks.
        LoadProgressDialog.showLoading(this, "注册中");
        // Only the MD5 digest of the password is sent; the typed text stays in the field.
        register(phone,MD5Utils.getMD5(pwd),smsCode);
    }

    @OnClick({R.id.tv_send, R.id.iv_hide, R.id.iv_hide_again, R.id.iv_register, R.id.tv_forgot_pwd, R.id.tv_login, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Taps during a countdown are refused before any validation or request.
                if (IS_WAITING) {
                    CustomToast.INSTANCE.showToast(this,"请耐心等待");
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    CustomToast.INSTANCE.showToast(this,"请输入手机号码");
                    return;
                }
                // Same phone checks as check, so a code is requested only for a number that would
                // also pass registration.
                if (!Tools.isMobileNO(phone)) {//验证手机号码
                    CustomToast.INSTANCE.showToast(this,"手机号格式不正确");
                    return;
                }
                sendSmsCode(phone);
                break;
            case R.id.iv_hide:
                pwdHide();
                break;
            case R.id.iv_hide_again:
                pwdSureHide();
                break;
            case R.id.iv_register:
                check();
                break;
            case R.id.tv_forgot_pwd:
                Intent intent = new Intent(RegisterActivity.this,ForgotActivity.class);
                startActivity(intent);
                // Finishing here means that going back from the forgotten-password screen does not
                // return to this one.
                finish();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_rule:
                Intent intent1 = new Intent(RegisterActivity.this,AgentWebViewActivity.class);
                // The web view screen receives the page address and its title through the "url"
                // and "header" extras.
                intent1.putExtra("url","http://privacy.example");
                intent1.putExtra("header","用户协议");
                startActivity(intent1);
                break;
        }
    }

    private void pwdHide() {
        if (PWD_VISIABLE) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PWD_VISIABLE = false;
            // Puts the cursor after the last character so typing continues at the end once the
            // field's display changes.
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
     * Same toggle as pwdHide, applied to the confirmation field with its own flag and icon.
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

    private void sendSmsCode(String userPhone){
        LoadProgressDialog.showLoading(this,"请求中");
        Map<String,String> param = new HashMap<>();
        param.put("userPhone",userPhone);
        NetWorkManager.getAppNet().sendSmsCode(param)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Setting the flag before the first run makes the send button refuse taps
                        // at once; the countdown only starts after the server accepted the
                        // request.
                        IS_WAITING = true;
                        closeHandler.post(waiting);
                        LoadProgressDialog.stopLoading();
                    }


                    @Override
                    public void onFailure(Throwable e, String resMsg) {
                        LogUtil.e("获取验证码失败",e);
                        CustomToast.INSTANCE.showToast(RegisterActivity.this, resMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    private void register(String userPhone,String password,String smsCode){
        Map<String,String> param = new HashMap<>();
        param.put("userPhone",userPhone);
        param.put("password",password);
        param.put("smscode",smsCode);
        NetWorkManager.getAppNet().register(param)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean registerBean) {
                        if (registerBean!=null){
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("返回数据："+JSON.toJSONString(registerBean));
                            // These values must be saved before getWorkerInfo, which reads the
                            // "XUNMA_TOKEN" entry back from these preferences for its request.
                            MyApplication.sp.putString("ALIAS",userPhone);
                            MyApplication.sp.putString("USER_PHONE", userPhone);
                            MyApplication.sp.putString("XUNMA_TOKEN",registerBean.getXUNMAToken());
                            MyApplication.sp.putString("BDHX_TOKEN",registerBean.getBDHXToken());

                            getWorkerInfo();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String resMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("注册失败",e);
                        CustomToast.INSTANCE.showToast(RegisterActivity.this, resMsg);
                    }
                });
    }

    private void getWorkerInfo(){
        NetWorkManager.getAppNet().getWorkerInfo(
                MyApplication.sp.getString("XUNMA_TOKEN",""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean workerDetailInfoBean) {
                        // A type of 0 leads to ChoiceWorkActivity; any other value leads to
                        // HomeActivity.
                        if (workerDetailInfoBean.getType()==0){
                            Intent intent1 = new Intent(RegisterActivity.this,ChoiceWorkActivity.class);
                            startActivity(intent1);
                        }else{
                            Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                            startActivity(intent);
                        }
                        setResult(REQUEST_CODE);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String resMsg) {
                        // The account already exists at this point, so a failed lookup still opens
                        // HomeActivity and ends this screen the same way as success.
                        LogUtil.e("获取技师信息",e);
                       CustomToast.INSTANCE.showToast(RegisterActivity.this,resMsg);
                        Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                        startActivity(intent);
                        setResult(REQUEST_CODE);
                        finish();
                    }
                });
    }
}
