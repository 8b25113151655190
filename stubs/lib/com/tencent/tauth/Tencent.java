// Stand-in for the QQ SDK's Tencent (sign-in service stand-in): login succeeds at once with a token and openid made from the app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.UUID;

/** login answers {"ret":0,"openid":...,"access_token":...,"expires_in":...} on the main looper; the same app id gives the same values. */
public class Tencent {
    private final String appId;
    private String accessToken, openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    private String derive(String what) {
        return UUID.nameUUIDFromBytes((what + ":" + appId).getBytes(Charset.forName("UTF-8"))).toString().replace("-", "").toUpperCase();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject response = new JSONObject()
                        .put("ret", 0)
                        .put("openid", derive("openid"))
                        .put("access_token", derive("access_token"))
                        .put("expires_in", "7776000");
                listener.onComplete(response);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
        return 0;
    }

    /** The stand-in login opens no screen, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
