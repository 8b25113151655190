/*
 * Copies the three fields out of the map the Alipay payment returns; a null map leaves all three
 * null.
 */
package com.torvivo.worker.util;

import java.util.Map;

/**
 * The answer of the Alipay payment: its status, result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, a null one as "null"; after a null map this gives
        // resultStatus={null} and so on.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
