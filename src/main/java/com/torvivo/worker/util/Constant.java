package com.torvivo.worker.util;

import com.torvivo.worker.application.MyApplication;

/**
 * Values shared between screens: the last known position, the WeChat request in progress and the
 * amount being withdrawn.
 */
public class Constant {
    public static String WECHAT_CODE_TYPE = "";
    public static double LATITUTE;
    public static double LONGTITUDE;
    public static String MONEY = "";

    public static String getDownloadApkCachePath() {
        return MyApplication.getInstance().getCacheDir().getAbsolutePath() + "/apk/";
    }
}
