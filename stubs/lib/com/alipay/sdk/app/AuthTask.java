// Stand-in for the Alipay SDK's AuthTask (sign-in service stand-in): authorises at once with an auth code made from the info string.
package com.alipay.sdk.app;

import android.app.Activity;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Answers resultStatus 9000 and result "success=true&result_code=200&auth_code=<code>"; the same info gives the same code. */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String code = UUID.nameUUIDFromBytes(String.valueOf(authInfo).getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + code);
        result.put("memo", "");
        return result;
    }
}
