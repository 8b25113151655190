/*
 * Static helpers for the app's version name, opening the dialer, hiding the keyboard and filtering
 * repeated taps; only isFastClick keeps state.
 */
package com.torvivo.worker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App version, dialing, keyboard and double-tap helpers.
 */
public class AppUtils {
    /**
     * Time of the last tap that isFastClick saw, shared by every caller on every screen.
     */
    private static long lastClickTime;

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the previous tap was less than a second ago: the tap is to be dropped.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        // Updated even on a dropped tap: taps at 0, 600 and 1700 ms give false, true, false,
        // because 1700 is measured from 600.
        lastClickTime = now;
        return fast;
    }
}
