/*
 * The constructor takes an activity that is also the listener and creates the Tencent instance
 * from the app id. launchQQLogin starts sign-in. The host's onActivityResult must pass its data to
 * onActivityResultData, or no answer reaches uiListener. uiListener turns a completed answer into
 * UserAuthInfo and reports success, error or cancel to the listener.
 */
package com.torvivo.worker.login.third;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in for a screen that implements QQLoginListener: the access token and open id reach the
 * listener on success.
 */
public class QQLoginManager {
    public interface QQLoginListener {
        void onQQLoginSuccess(JSONObject obj, UserAuthInfo userAuthInfo);

        void onQQLoginError(UiError uiError);

        void onQQLoginCancel();
    }

    public static class UserAuthInfo {
        public String accessToken;
        public String openId;
    }

    private final Activity activity;
    private final QQLoginListener listener;
    private final Tencent tencent;
    private final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
            UserAuthInfo info = new UserAuthInfo();
            info.accessToken = obj.optString("access_token");
            info.openId = obj.optString("openid");
            // A missing ret counts as -1, so success needs ret 0 and a non-empty openid. The error
            // passed on carries ret and the raw JSON text.
            if (obj.optInt("ret", -1) != 0 || info.openId.isEmpty()) {
                listener.onQQLoginError(new UiError(obj.optInt("ret", -1), "QQ授权失败", obj.toString()));
                return;
            }
            // The token and open id are stored on the Tencent instance before the listener runs,
            // so code in onQQLoginSuccess already sees them.
            tencent.setAccessToken(info.accessToken, obj.optString("expires_in"));
            tencent.setOpenId(info.openId);
            listener.onQQLoginSuccess(obj, info);
        }

        @Override
        public void onError(UiError uiError) {
            listener.onQQLoginError(uiError);
        }

        @Override
        public void onCancel() {
            listener.onQQLoginCancel();
        }
    };

    /**
     * The bound T extends Activity & QQLoginListener makes the compiler require one object that is
     * both, so no separate listener can be passed in.
     */
    public <T extends Activity & QQLoginListener> QQLoginManager(String appId, T activity) {
        this.activity = activity;
        this.listener = activity;
        this.tencent = Tencent.createInstance(appId, activity.getApplicationContext());
    }

    public void launchQQLogin() {
        tencent.login(activity, "all", uiListener);
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
