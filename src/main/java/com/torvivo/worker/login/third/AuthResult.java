/*
 * The constructor does all the work, and the getters only return what it stored. Every field stays
 * null when the map is null; if only the result text is null, just resultStatus is kept.
 */
package com.torvivo.worker.login.third;

import java.util.Map;

/**
 * The answer of the Alipay authorisation: its status, and the result_code and auth_code read from
 * the result text ("key=value&key=value").
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // The split is at the first '=' only, so an '=' inside a value is kept, and a pair
            // with no '=' gets an empty value. For auth_code="ab=c" with removeBrackets, the value
            // becomes ab=c.
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            // The length check keeps a lone quote from counting as both the opening and the
            // closing quote, which would make substring(1, 0) throw.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // Unknown keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(kv[0])) {
                resultCode = value;
            } else if ("auth_code".equals(kv[0])) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; resultCode={" + resultCode + "}";
    }
}
