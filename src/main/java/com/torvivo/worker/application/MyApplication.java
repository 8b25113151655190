/*
 * Runs once at process start, before any activity, and fills the static fields other classes read:
 * the preferences wrapper in sp, the application context and the instance behind getInstance(). It
 * also creates the picture folder under the cache directory and then initialises Fresco.
 */
package com.torvivo.worker.application;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvivo.worker.util.SharedPreferenceUtil;

/**
 * Holds the app-wide preferences, the picture folder used for compressed images, and starts
 * Fresco.
 */
public class MyApplication extends Application {
    public static SharedPreferenceUtil sp;
    public static String PICTURE_DIR;
    public static Context mContext;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        sp = new SharedPreferenceUtil(this);
        PICTURE_DIR = getCacheDir().getAbsolutePath() + "/picture";
        // mkdirs() just returns false when the folder already exists, and its result is ignored,
        // so this runs the same on every start.
        new java.io.File(PICTURE_DIR).mkdirs();
        Fresco.initialize(this);
    }
}
