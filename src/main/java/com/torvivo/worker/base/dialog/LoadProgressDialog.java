/*
 * Keeps at most one progress dialog in a static field: showing a new one first dismisses the old
 * one, and stopLoading() dismisses and forgets it.
 */
package com.torvivo.worker.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog at a time, with an optional message; stopLoading() closes it.
 */
public class LoadProgressDialog {
    private static Dialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    public static void showLoading(Context context, String msg) {
        // Closing the previous dialog first keeps a second call from leaving an earlier dialog on
        // screen with nothing left to dismiss it.
        stopLoading();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setPadding(30, 0, 0, 0);
        layout.addView(tv);
        dialog = new Dialog(context);
        // Not cancelable, so the back key cannot close it; only stopLoading() or the next
        // showLoading() does.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            dialog = null;
        }
    }

    public static void stopLoading() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
            }
            // Cleared even when dismiss() threw, so the next call starts from an empty state.
            dialog = null;
        }
    }
}
