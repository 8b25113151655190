/*
 * Reads device details. getDeviceInfo returns the TelephonyManager device id when READ_PHONE_STATE
 * is held; when that id comes back empty, it reads the ANDROID_ID key instead. Two more getters
 * return the model and the release string from Build. The permission check uses the static
 * MyApplication.mContext rather than the caller's context, so that field must be set before
 * getDeviceInfo runs.
 */
package com.torvivo.worker.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;

import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.jpush.ExampleUtil;

public class PhoneUtils {

    /**
     * 功能描述：获取设备唯一标识符
     *
     * @param context 上下文对象
     * @return 设备唯一标识符
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String device_id;
        // Without the permission, device_id is set to an empty string, so getDeviceId is never
        // called and the ANDROID_ID fallback below is taken.
        if (selfPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            device_id = tm.getDeviceId();
        } else {
            device_id = "";
        }
        return ExampleUtil.isEmpty(device_id)
                ? Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                : device_id;
    }

    private static Boolean selfPermissionGranted(String permission) {
        Context mContext = MyApplication.mContext;
        int targetSdkVersion;
        // Starts as true, so below API 23, and also when the package lookup throws, the permission
        // is reported as granted.
        Boolean result = true;
        // For Android < Android M, self permissions are always granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;

                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    // targetSdkVersion >= Android M, we can
                    // use Context#checkSelfPermission
                    result = (mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                } else {
                    // targetSdkVersion < Android M, we have to use PermissionChecker
                    result = (PermissionChecker.checkSelfPermission(mContext, permission)
                            == PermissionChecker.PERMISSION_GRANTED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * This getter and getAndroidVersion read Build constants directly and need no context or
     * permission.
     */
    public static String getAndroidModel() {
        return android.os.Build.MODEL;
    }

    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

}
