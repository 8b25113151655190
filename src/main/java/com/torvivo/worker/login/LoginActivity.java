/*
 * Signs a worker in by phone and password or through WeChat, Alipay or QQ authorization, and on
 * start also asks for the privacy consent, notification and location permissions and checks for an
 * app update. Phone login and the Alipay and QQ routes each store the server's XUNMA and BDHX
 * tokens in MyApplication.sp and then call getWorkerInfo, which reads the stored token and opens
 * either ChoiceWorkActivity or HomeActivity before finishing this screen. The Alipay route is
 * three steps: alipayAuth fetches an auth string from the server, alipayOpen runs the Alipay SDK
 * on a background thread, and mHandler receives the result on the main thread and calls
 * alipayLogin. An Alipay or QQ account the server reports as not loggable opens
 * ThirdLoginBindPhoneActivity for a result, and onActivityResult finishes this screen when that
 * result arrives with REQUEST_CODE. The WeChat route only sends the authorization request from
 * here.
 */
package com.torvivo.worker.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.UiError;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.AgentWebViewActivity;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.login.bean.RegisterBean;
import com.torvivo.worker.login.third.AuthResult;
import com.torvivo.worker.login.third.QQLoginManager;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.AlertDialog;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.MD5Utils;
import com.torvivo.worker.util.NotificationsUtils;
import com.torvivo.worker.util.Tools;
import com.torvivo.worker.util.update.UpdateManager;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登錄
 */

public class LoginActivity extends BaseActivity implements QQLoginManager.QQLoginListener{

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.cb_yes)
    CheckBox cbYes;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_private)
    TextView tvPrivate;

    /**
     * Whether the password is currently shown in clear text; starts hidden and is flipped only by
     * the no-argument onViewClicked.
     */
    private Boolean PWD_VISIABLE = false;
    /**
     * Used as the request code for both RegisterActivity and ThirdLoginBindPhoneActivity, and also
     * as the result code onActivityResult expects back; this screen finishes only when both equal
     * 200.
     */
    private static final int REQUEST_CODE = 200;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to the instance being
     * destroyed, so an older instance going away cannot null out a newer one.
     */
    public static LoginActivity activity;
    /**
     * The Message.what value that marks an Alipay authorization result posted from the auth
     * thread.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Alipay authorization counts as successful only when this status and ALIPAY_RESULT_CODE both
     * match.
     */
    private static final String ALIPAY_RESULT_STATUS = "9000";
    private static final String ALIPAY_RESULT_CODE = "200";
    /**
     * Built once by initSecretDialog and reused on later calls.
     */
    private Dialog secretDialog;
    /**
     * Created in init with this activity as its listener; it answers through onQQLoginSuccess,
     * onQQLoginError or onQQLoginCancel and must be fed activity results from onActivityResult.
     */
    private QQLoginManager qqLoginManager;

    /**
     * Replaced with a freshly created and registered instance on every wxOpen call.
     */
    public IWXAPI iwxapi;


    /**
     * Created during construction on the main thread, so messages sent to it from the Alipay auth
     * thread are handled on the UI thread, where toasts and the following network call can be
     * started.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, ALIPAY_RESULT_STATUS) && TextUtils.equals(authResult.getResultCode(), ALIPAY_RESULT_CODE)) {
                        CustomToast.INSTANCE.showToast(LoginActivity.this, "支付宝授权成功");
                        // 传入授权码，至己方后台服务器登录
                        String authCode = authResult.getAuthCode();
                        alipayLogin(authCode);
					} else {
                        // 其他状态值则为授权失败
                        CustomToast.INSTANCE.showToast(LoginActivity.this, "支付宝授权失败");
                        // On failure the whole parsed result is logged rather than only the auth
                        // code.
                        LogUtil.i("支付宝用户授权码：" + authResult.toString());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Butter Knife can bind only after the layout is set, and init writes to tvHeaderTitle, so
        // this order must stay.
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);

        activity = this;

        init();

        checkLocationPermisstion();

        // The prompt cannot be cancelled by back or outside touch; the negative button leaves
        // notifications as they are, and the positive one asks NotificationsUtils to open the
        // settings.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            new AlertDialog(this).builder()
                    .setCancelable(false)
                    .setMsg("您没有同意消息通知权限，这可能会错过重要信息，是否开启消息通知?")
                    .setTitle("消息通知")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationsUtils.requestNotify(LoginActivity.this);
                        }
                    }).show();
        }

        checkUpdate();

        // The consent dialog appears on each start until the agree button stores a non-empty
        // "SECRET" value.
        if (TextUtils.isEmpty(MyApplication.sp.getString("SECRET", ""))) {
            initSecretDialog().show();
        }

    }

    private void init() {
        tvHeaderTitle.setText("登录");
        // Passing this registers the activity as the QQLoginListener that receives the
        // authorization outcome.
        qqLoginManager = new QQLoginManager("YOUR_QQ_APP_ID", this);
    }

    private void checkUpdate() {
        UpdateManager.checkVersion(this, false);

        // The update listener only posts an empty runnable after one second and the cancel
        // listener is empty, so neither changes what this screen does after an update check.
        UpdateManager.setListener(() -> new Handler().postDelayed(() -> {
        }, 1000));

        UpdateManager.setCancelListener(() -> {
        });
    }

    private Dialog initSecretDialog() {
        // Lazy build: the listeners below capture secretDialog, which is assigned before they can
        // run.
        if (secretDialog == null) {
            secretDialog = new Dialog(this, R.style.MyDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_secret_layout, null);

            TextView tvContent = view.findViewById(R.id.tv_title);

            // 协议链接文字
            SpannableString span1 = new SpannableString("《隐私保护政策》");
            SpannableString span2 = new SpannableString("《用户协议》");
            // 设置点击事件
            span1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, AgentWebViewActivity.class);
                    intent.putExtra("url", "http://privacy.example");
                    intent.putExtra("header", "隐私政策");
                    startActivity(intent);
                }

                // Calling super keeps ClickableSpan's default link styling, then the colour is
                // replaced with the app's orange.
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#E37731"));
                }
            }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, AgentWebViewActivity.class);
                    intent.putExtra("url", "http://terms.example");
                    intent.putExtra("header", "用户协议");
                    startActivity(intent);
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#E37731"));
                }
            }, 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText("您好，感谢您一直以来对示例应用的信任！我们依据最新的监管要求更新了示例应用");
            tvContent.append(span1);
            tvContent.append("和");
            tvContent.append(span2);
            tvContent.append("，特向您说明如下：");
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // and the two links would not open.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            TextView tvAgree = view.findViewById(R.id.tv_agree);

            // onCreate only tests whether "SECRET" is empty, so any non-empty value here stops the
            // dialog on later starts.
            tvAgree.setOnClickListener(v -> {
                MyApplication.sp.putString("SECRET", "AGREE");
                secretDialog.dismiss();
            });

            TextView tvDisagree = view.findViewById(R.id.tv_disagree);

            tvDisagree.setOnClickListener(v -> {
                // Nothing is agreed, so the dialog shows again on the next start.
                MyApplication.sp.putString("SECRET", "");
                secretDialog.dismiss();
            });
            secretDialog.setContentView(view);

            // With neither back nor an outside touch able to close it, the user must press agree
            // or disagree.
            secretDialog.setCancelable(false);

            secretDialog.setCanceledOnTouchOutside(false);
        }
        return secretDialog;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears; for
     * example, an empty phone field with the agreement unchecked shows only the phone prompt.
     */
    private void check() {
        String phoneNumber =etPhone.getText().toString();
        String pwd =etPwd.getText().toString();

        if(TextUtils.isEmpty(phoneNumber)){
            CustomToast.INSTANCE.showToast(this, "请输入手机号码");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            CustomToast.INSTANCE.showToast(this, "请输入密码");
            return;
        }
        if(!Tools.isMobileNO(phoneNumber)){
            CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
            return;
        }
        if(!cbYes.isChecked()){
            CustomToast.INSTANCE.showToast(this, "请同意用户协议");
            return;
        }

        // The password is sent as its MD5 hash from MD5Utils; the clear text never goes into the
        // request map.
        login(phoneNumber,MD5Utils.getMD5(pwd));
    }

    /**
     * The three third-party buttons demand the agreement checkbox just as check does, while the
     * forgot-password, register and document links work without it.
     */
    @OnClick({R.id.iv_alipay, R.id.iv_wechat, R.id.iv_qq, R.id.tv_forget_pwd, R.id.tv_login, R.id.tv_register, R.id.tv_rule, R.id.tv_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgotActivity.class));
                break;
            case R.id.tv_login:
                check();
                break;
            case R.id.tv_register:
                // Started for a result so that a registration ending with REQUEST_CODE finishes
                // this screen as well.
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_CODE);
                break;
            case R.id.tv_rule:
                // Opens the same terms page and title as the link in the consent dialog.
                Intent intent = new Intent(this, AgentWebViewActivity.class);
                intent.putExtra("url", "http://terms.example");
                intent.putExtra("header", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_private:
                Intent intent1 = new Intent(this, AgentWebViewActivity.class);
                intent1.putExtra("url", "http://privacy.example");
                intent1.putExtra("header", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.iv_wechat:
                if(!cbYes.isChecked()){
                    CustomToast.INSTANCE.showToast(this, "请同意用户协议");
                    return;
                }
                wxOpen();
                break;
            case R.id.iv_alipay:
                if (!cbYes.isChecked()) {
                    CustomToast.INSTANCE.showToast(this, "请同意用户协议");
                    return;
                }
                alipayAuth();
                break;
            case R.id.iv_qq:
                if (!cbYes.isChecked()) {
                    CustomToast.INSTANCE.showToast(this, "请同意用户协议");
                    return;

                }
                qqLoginManager.launchQQLogin();
                break;
        }

    }

    @OnClick(R.id.iv_hide)
    public void onViewClicked() {
        // Changing the transformation method can move the cursor, so both branches put it back at
        // the end of the text.
        if(PWD_VISIABLE){
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PWD_VISIABLE = false;
            ivHide.setImageResource(R.mipmap.pwd_close);
            etPwd.setSelection(etPwd.getText().length());
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPwd.setSelection(etPwd.getText().length());
            PWD_VISIABLE = true;
            ivHide.setImageResource(R.mipmap.pwd_open);
        }
    }


    public void wxOpen() {
        // Records the purpose of this authorization in a shared static field before the request
        // leaves the app.
        Constant.WECHAT_CODE_TYPE = "WORKER_LOGIN";
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat client installed only a toast is shown and no request is sent.
        if (!iwxapi.isWXAppInstalled()) {
            CustomToast.INSTANCE.showToast(this, "未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for user-info authorization; the state value
            // is the fixed string "none".
            req.scope = "snsapi_userinfo";
            req.state = "none";
            iwxapi.sendReq(req);
        }
    }

    /**
     * authV2 blocks until the user finishes in Alipay, so it runs on a new thread and returns its
     * result map to mHandler instead of touching the UI.
     */
    public void alipayOpen(final String authInfo) {
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(LoginActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);

            Message msg = new Message();
            // This what value routes the message to the SDK_AUTH_FLAG case in mHandler.
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of codes goes to the QQ manager; for example, a RegisterActivity
        // returning RESULT_OK (-1) does not equal 200, so this screen stays open and the data is
        // forwarded.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            finish();
        }else {
            qqLoginManager.onActivityResultData(requestCode, resultCode, data);
        }
    }

    private void login(final String userPhone, String password){
        // The loading dialog is stopped in onSuccess only for a non-null bean, and in onFailure.
        LoadProgressDialog.showLoading(this,"登录中");

        Map<String, String> map = new HashMap<>();
        map.put("userPhone",userPhone);
        map.put("password",password);

        NetWorkManager.getAppNet()
                .login(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean registerBean) {
                        if(registerBean != null){
                            LoadProgressDialog.stopLoading();

                            // Registers the phone number as the JPush alias with sequence number 1
                            // and keeps a copy under "ALIAS".
                            JPushInterface.setAlias(LoginActivity.this, 1, userPhone);
                            MyApplication.sp.putString("ALIAS",userPhone);
                            MyApplication.sp.putString("USER_PHONE",userPhone);
                            // The tokens must be stored before getWorkerInfo runs, because it
                            // reads XUNMA_TOKEN back from sp rather than taking it as an argument.
                            MyApplication.sp.putString("XUNMA_TOKEN",registerBean.getXUNMAToken());
                            MyApplication.sp.putString("BDHX_TOKEN",registerBean.getBDHXToken());

                            getWorkerInfo();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("注册失败", e);
                        CustomToast.INSTANCE.showToast(LoginActivity.this, msg);
                    }
                });
    }

    /**
     * First step of Alipay login: the server supplies the signed auth string that alipayOpen hands
     * to the SDK.
     */
    private void alipayAuth() {
        LoadProgressDialog.showLoading(this,"获取授权中...");

        NetWorkManager.getAppNet()
                .alipayAuth()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String authInfo) {
                        if(authInfo != null){
                            LoadProgressDialog.stopLoading();

                            alipayOpen(authInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("注册失败", e);
                        CustomToast.INSTANCE.showToast(LoginActivity.this, msg);
                    }
                });
    }

    /**
     * Exchanges the Alipay auth code for a session; unlike phone login this path stores only the
     * two tokens, with no JPush alias or USER_PHONE.
     */
    private void alipayLogin(final String authCode) {
        LoadProgressDialog.showLoading(this,"支付宝登录中...");

        Map<String, String> map = new HashMap<>();
        map.put("authCode",authCode);

        NetWorkManager.getAppNet()
                .alipayLogin(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean bean) {
                        if(bean != null){
                            LoadProgressDialog.stopLoading();
                            // "N" means the Alipay account is not yet linked to a phone, so the
                            // bind screen gets the open id and type "ALIPAY" and is started for a
                            // result that onActivityResult can use to finish this screen.
                            if(bean.getIsCanLogin().equals("N")) {
                                Intent intent = new Intent(LoginActivity.this, ThirdLoginBindPhoneActivity.class);
                                intent.putExtra("openId", bean.getAlipayOpenId());
                                intent.putExtra("type", "ALIPAY");
                                startActivityForResult(intent, REQUEST_CODE);
                            } else {
                                MyApplication.sp.putString("XUNMA_TOKEN",bean.getXUNMAToken());
                                MyApplication.sp.putString("BDHX_TOKEN",bean.getBDHXToken());

                                getWorkerInfo();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("注册失败", e);
                        CustomToast.INSTANCE.showToast(LoginActivity.this, msg);
                    }
                });
    }

    /**
     * Final step shared by every login route; it shows no loading dialog of its own because each
     * caller has already stopped one.
     */
    private void getWorkerInfo() {
        NetWorkManager.getAppNet()
                .getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean bean) {
                        // A type of 0 sends the worker to ChoiceWorkActivity; any other value
                        // opens HomeActivity.
                        if (bean.getType() == 0) {
                            Intent intent = new Intent(LoginActivity.this, ChoiceWorkActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LogUtil.e("获取技师信息", e);
                        CustomToast.INSTANCE.showToast(LoginActivity.this, msg);

                        // Even when the worker info request fails, the user still goes to
                        // HomeActivity after the error toast, and this screen finishes.
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
    }

    /**
     * Mirrors alipayLogin, but sends the QQ access token and open id and marks the bind screen
     * with type "QQ" and the QQ open id.
     */
    private void qqLogin(QQLoginManager.UserAuthInfo userAuthInfo) {
        LoadProgressDialog.showLoading(this,"QQ登录中...");
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", userAuthInfo.accessToken);
        map.put("openid", userAuthInfo.openId);

        NetWorkManager.getAppNet()
                .qqLogin(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean bean) {
                        if(bean != null){
                            LoadProgressDialog.stopLoading();
                            if(bean.getIsCanLogin().equals("N")) {
                                Intent intent = new Intent(LoginActivity.this, ThirdLoginBindPhoneActivity.class);
                                intent.putExtra("openId", bean.getQqOpenId());
                                intent.putExtra("type", "QQ");
                                startActivityForResult(intent, REQUEST_CODE);
                            } else {
                                MyApplication.sp.putString("XUNMA_TOKEN",bean.getXUNMAToken());
                                MyApplication.sp.putString("BDHX_TOKEN",bean.getBDHXToken());

                                getWorkerInfo();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("登录失败", e);
                        CustomToast.INSTANCE.showToast(LoginActivity.this, msg);
                    }
                });
    }

    @Override
    public void onQQLoginSuccess(JSONObject obj, QQLoginManager.UserAuthInfo userAuthInfo) {
        qqLogin(userAuthInfo);
    }

    @Override
    public void onQQLoginError(UiError uiError) {
        CustomToast.INSTANCE.showToast(this, "qq授权失败");
    }

    /**
     * A cancelled QQ authorization shows nothing and leaves the screen as it was.
     */
    @Override
    public void onQQLoginCancel() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static reference if no newer LoginActivity has replaced it.
        if (activity == this) {
            activity = null;
        }
    }

    public void checkLocationPermisstion() {
        AndPermission.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .rationale((context, permissions, executor) -> {
                    executor.execute();
                })
                .onGranted(permissions -> {

                })
                .onDenied(permissions -> {
                    // The toast appears only when a location permission is permanently denied; an
                    // ordinary denial and a grant both pass silently.
                    if (AndPermission.hasAlwaysDeniedPermission(LoginActivity.this,
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION"})) {
                        CustomToast.INSTANCE.showToast(LoginActivity.this, "请同意访问应用所需权限");
                    }
                })
                .start();
    }

}
