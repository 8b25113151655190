/*
 * Accepts exactly 11 digits: a 1, any digit 1–9, then nine more digits.
 */
package com.torvivo.worker.util;

import android.text.TextUtils;

public class Tools {

    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("[1][123456879]\\d{9}");
    }

}
