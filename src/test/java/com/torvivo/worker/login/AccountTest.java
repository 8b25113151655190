/*
 * Walks the account screens through their real flows and checks both the UI outcome and the
 * technician record in Backend.db. Register, forgot-password, change-password and third-party bind
 * flows each send an SMS code, read that code back from the backend's sms_codes collection, and
 * submit it. Result codes of 200 are handed back by hand up the chain of screens, so each parent's
 * closing or forwarding can be checked. Logout paths are checked by the stored session keys all
 * reading as empty and the push alias being null. WeChat login is driven by sending a SendAuth
 * answer to the app's callback screen, and the static code type decides where that answer leads.
 */
package com.torvivo.worker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.activity.WithdrawActivity;
import com.torvivo.worker.store.activity.SettingActivity;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** Register, password reset and change, third-party login with phone binding, settings. */
public class AccountTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The SMS code the backend keeps for this phone. */
    private static String code(String phone) {
        // The code is written by the backend after the send, so the test waits until a record for
        // the phone exists.
        until(() -> find("sms_codes", "phone", phone) != null);
        return find("sms_codes", "phone", phone).get("code").getAsString();
    }

    /** A code other than the one the backend keeps for this phone. */
    private static String wrongCode(String phone) {
        // Returns whichever of the two fixed strings differs from the stored code; for example, if
        // the stored code is "000000", it returns "111111".
        return code(phone).equals("000000") ? "111111" : "000000";
    }

    private static JsonObject find(String collection, String field, String value) {
        // The lookup holds Backend.db's monitor, so it cannot interleave with other code
        // synchronized on the same object.
        synchronized (Backend.db) {
            return Backend.db.find(collection, field, value);
        }
    }

    private static void login(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.cb_yes)).setChecked(true);
        click(login, R.id.tv_login);
    }

    private static String sp(String key) {
        // A missing key reads as "", so concatenating several keys yields "" only when every one
        // of them is empty.
        return MyApplication.sp.getString(key, "");
    }

    private static String alias() {
        // Reads the alias kept in the jpush_stub preferences; null means no alias is set.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void registerSignsTheNewTechnicianInAndClosesLogin() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        Intent request = started(RegisterActivity.class);
        RegisterActivity register = open(RegisterActivity.class, request);
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.tv_send);
        // The send button counts down, and "59" shows the countdown has started.
        until(() -> text(register, R.id.tv_send).equals("59"));
        // A second send during the countdown is refused with a toast, not sent again.
        click(register, R.id.tv_send);
        toast("请耐心等待");
        // Advancing the clock 61 s runs the countdown out, which restores the original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("验证码", text(register, R.id.tv_send));

        type(register, R.id.et_sms_code, code("13900000009"));
        type(register, R.id.et_pwd, "abc123");
        type(register, R.id.et_pwd_again, "abc123");
        click(register, R.id.iv_register);
        started(ChoiceWorkActivity.class);
        assertEquals("13900000009", sp("USER_PHONE"));
        assertEquals("13900000009", sp("ALIAS"));
        assertEquals(find("technicians", "technicianUser", "13900000009").get("bdhx_token").getAsString(), sp("BDHX_TOKEN"));
        assertEquals(200, shadowOf(register).getResultCode());
        // Handing the 200 result back is what makes the login screen close after registration.
        shadowOf(login).receiveResult(request, 200, null);
        assertTrue(login.isFinishing());
        // Passwords are stored as the backend's md5 of the typed text.
        assertEquals(Backend.md5("abc123"), find("technicians", "technicianUser", "13900000009").get("password").getAsString());
    }

    @Test
    public void registrationRefusesARegisteredPhoneAndAWrongCode() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.tv_send);
        toast("该手机号已注册");
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.tv_send);
        type(register, R.id.et_sms_code, wrongCode("13900000009"));
        type(register, R.id.et_pwd, "abc123");
        type(register, R.id.et_pwd_again, "abc123");
        click(register, R.id.iv_register);
        toast("验证码错误");
        assertNull(find("technicians", "technicianUser", "13900000009"));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        // Opening the started intent ties this screen to the login screen's request.
        ForgotActivity forgot = open(ForgotActivity.class, started(ForgotActivity.class));
        type(forgot, R.id.et_phone, "13800000002");
        click(forgot, R.id.tv_send);
        type(forgot, R.id.et_sms_code, code("13800000002"));
        click(forgot, R.id.tv_sure);
        Intent request = started(ResetPwdActivity.class);
        // The verified phone is passed to the reset screen as the "phone" extra.
        assertEquals("13800000002", request.getStringExtra("phone"));
        ResetPwdActivity reset = open(ResetPwdActivity.class, request);
        type(reset, R.id.et_pwd, "654321");
        type(reset, R.id.et_pwd_again, "654321");
        click(reset, R.id.tv_sure);
        until(reset::isFinishing);
        assertEquals(200, shadowOf(reset).getResultCode());
        shadowOf(forgot).receiveResult(request, 200, null);
        assertTrue(forgot.isFinishing());

        // The seeded password 123456 no longer works after the reset.
        login(login, "13800000002", "123456");
        toast("账号或密码错误");
        login(login, "13800000002", "654321");
        started(ChoiceWorkActivity.class);
    }

    @Test
    public void passwordResetNeedsARegisteredPhoneAndItsCheckedCode() {
        ForgotActivity forgot = open(ForgotActivity.class);
        type(forgot, R.id.et_phone, "13900000009");
        click(forgot, R.id.tv_send);
        toast("该手机号未注册");
        type(forgot, R.id.et_phone, "13800000002");
        click(forgot, R.id.tv_send);
        type(forgot, R.id.et_sms_code, wrongCode("13800000002"));
        click(forgot, R.id.tv_sure);
        toast("验证码错误");

        // Opened directly with only the phone extra, skipping code verification, the reset screen
        // refuses the new password.
        ResetPwdActivity reset = open(ResetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class).putExtra("phone", "13800000002"));
        type(reset, R.id.et_pwd, "654321");
        type(reset, R.id.et_pwd_again, "654321");
        click(reset, R.id.tv_sure);
        toast("请先验证手机号");
        // The stored hash is still that of the seeded password, so nothing changed.
        assertEquals(Backend.md5("123456"), find("technicians", "technicianUser", "13800000002").get("password").getAsString());
    }

    @Test
    public void changedPasswordSignsOutAndClosesHome() {
        signIn("13800000001");
        // An alias is set first so that clearing it on sign-out can be observed.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "13800000001");
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.tab_view_4);
        click(home, R.id.iv_setting);
        Intent settingRequest = started(SettingActivity.class);
        SettingActivity setting = open(SettingActivity.class, settingRequest);
        click(setting, R.id.ll_change_pwd);
        Intent request = started(ModifyPwdActivity.class);
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, request);
        click(modify, R.id.tv_send);
        type(modify, R.id.et_sms_code, code("13800000001"));
        type(modify, R.id.et_pwd, "abc123");
        type(modify, R.id.et_pwd_again, "abc123");
        click(modify, R.id.tv_sure);
        started(LoginActivity.class);
        // Changing the password signs the user out, clearing both tokens, the alias and the phone.
        assertEquals("", sp("BDHX_TOKEN") + sp("XUNMA_TOKEN") + sp("ALIAS") + sp("USER_PHONE"));
        assertNull(alias());
        assertEquals(Backend.md5("abc123"), find("technicians", "technicianUser", "13800000001").get("password").getAsString());

        assertEquals(200, shadowOf(modify).getResultCode());
        shadowOf(setting).receiveResult(request, 200, null);
        assertEquals(200, shadowOf(setting).getResultCode());
        // The 200 result passes from the password screen to settings and then to home, which
        // closes.
        shadowOf(home).receiveResult(settingRequest, 200, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsShowAboutUsAndLogOut() {
        signIn("13800000001");
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "13800000001");
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_about_us);
        AboutUsActivity about = open(AboutUsActivity.class, started(AboutUsActivity.class));
        // Only the end of the label is checked, since the version text is prefixed.
        assertTrue(text(about, R.id.tv_version).endsWith("V1.0"));

        click(setting, R.id.tv_login_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(LoginActivity.class);
        assertEquals("", sp("BDHX_TOKEN") + sp("XUNMA_TOKEN") + sp("ALIAS") + sp("USER_PHONE"));
        assertNull(alias());
        assertEquals(200, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
    }

    /** Binds the phone on the screen the login screen started, which then closes on the 200 result. */
    private static void bind(LoginActivity login, Intent request, String phone, Class<? extends Activity> next) {
        ThirdLoginBindPhoneActivity bind = open(ThirdLoginBindPhoneActivity.class, request);
        type(bind, R.id.et_phone, phone);
        // The label is recorded before sending, and a change in it proves the send went through
        // before the code is read.
        String send = text(bind, R.id.tv_send);
        click(bind, R.id.tv_send);
        // Checking for any change works whatever the countdown's first value is.
        until(() -> !text(bind, R.id.tv_send).equals(send));
        type(bind, R.id.et_sms_code, code(phone));
        click(bind, R.id.tv_bind);
        started(next);
        assertEquals(phone, sp("USER_PHONE"));
        assertEquals(200, shadowOf(bind).getResultCode());
        // As with registration, the bind screen's 200 result closes the login screen.
        shadowOf(login).receiveResult(request, 200, null);
        assertTrue(login.isFinishing());
    }

    /**
     * Every third-party button is tapped with the agreement box already ticked.
     */
    private static LoginActivity tapAgreed(int id) {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_yes)).setChecked(true);
        click(login, id);
        return login;
    }

    @Test
    public void alipayLoginBindsAPhoneOnceThenLogsStraightIn() {
        LoginActivity login = tapAgreed(R.id.iv_alipay);
        Intent request = started(ThirdLoginBindPhoneActivity.class);
        assertEquals("ALIPAY", request.getStringExtra("type"));
        // The Alipay identity becomes bound to an existing technician, so binding leads straight
        // to home.
        bind(login, request, "13800000001", HomeActivity.class);

        // Once bound, the same login skips the bind screen and goes home directly.
        LoginActivity again = tapAgreed(R.id.iv_alipay);
        started(HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void qqLoginBindsANewPhoneAfterAWrongCode() {
        LoginActivity login = tapAgreed(R.id.iv_qq);
        Intent request = started(ThirdLoginBindPhoneActivity.class);
        assertEquals("QQ", request.getStringExtra("type"));
        ThirdLoginBindPhoneActivity bind = open(ThirdLoginBindPhoneActivity.class, request);
        type(bind, R.id.et_phone, "13900000009");
        click(bind, R.id.tv_send);
        // Fails once with the wrong code; bind then reuses the same screen request with the right
        // one.
        type(bind, R.id.et_sms_code, wrongCode("13900000009"));
        click(bind, R.id.tv_bind);
        toast("验证码错误");
        // A phone not yet registered leads on to the work choice after binding instead of to home.
        bind(login, request, "13900000009", ChoiceWorkActivity.class);
        // The openId sent to the bind screen is stored on the technician as qqOpenId.
        assertEquals(request.getStringExtra("openId"), find("technicians", "technicianUser", "13900000009").get("qqOpenId").getAsString());
    }

    /** Delivers WeChat's SendAuth answer to the app's callback screen as the WeChat app does. */
    private static void wechatAnswers(String code) {
        // Builds the authorisation answer as a bundle carrying the code and state, plus the token
        // key the SDK expects.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "none";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's own package, so the app's callback screen is the
        // one that gets started.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The callback screen only handles the answer once it is opened with the started intent.
        open(WXEntryActivity.class, started(WXEntryActivity.class));
    }

    @Test
    public void wechatAnswerLogsInOrBindsAndHandsAWithdrawalCodeOn() {
        LoginActivity login = tapAgreed(R.id.iv_wechat);
        // Without the WeChat app, tapping shows a toast, and the answer is instead delivered
        // directly below.
        toast("未安装微信客户端");
        assertEquals("WORKER_LOGIN", Constant.WECHAT_CODE_TYPE);
        wechatAnswers("wx-code-1");
        Intent request = started(ThirdLoginBindPhoneActivity.class);
        assertEquals("WECHAT", request.getStringExtra("type"));
        // An unbound WeChat code leads to binding, and the bound phone is a registered one that
        // still goes to the work choice.
        bind(login, request, "13800000002", ChoiceWorkActivity.class);

        LoginActivity again = open(LoginActivity.class);
        // The same code now maps to a bound account, so login completes without binding.
        wechatAnswers("wx-code-1");
        started(ChoiceWorkActivity.class);
        assertTrue(again.isFinishing());

        // With the code type switched to withdrawal, the next answer opens the withdraw screen
        // carrying the code instead of logging in.
        Constant.WECHAT_CODE_TYPE = "WORKER_WITHDRAW";
        wechatAnswers("wx-code-2");
        assertEquals("wx-code-2", started(WithdrawActivity.class).getStringExtra("code"));
    }
}
