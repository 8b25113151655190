/*
 * The one enum instance holds the latest toast; each call cancels it and shows a new short one on
 * the application context.
 */
package com.torvivo.worker.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one short toast at a time.
 */
public enum CustomToast {
    INSTANCE;

    private Toast toast;

    public void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
