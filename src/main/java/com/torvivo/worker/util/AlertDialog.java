/*
 * Wraps the support library's AlertDialog.Builder in a chain whose setters return this. show()
 * creates the dialog and keeps it. Button clicks pass the dialog's own button as the clicked view,
 * which is why the listeners are View.OnClickListener.
 */
package com.torvivo.worker.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog built in a chain: builder(), title, message, the two buttons, show().
 */
public class AlertDialog {
    private final android.support.v7.app.AlertDialog.Builder builder;
    /**
     * Null until show(); the button callbacks read it, which works because they can only run once
     * the dialog is shown.
     */
    private android.support.v7.app.AlertDialog dialog;

    public AlertDialog(Context context) {
        builder = new android.support.v7.app.AlertDialog.Builder(context);
    }

    /**
     * Returns this, so a chain can start with new AlertDialog(ctx).builder().
     */
    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        builder.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, (d, which) -> listener.onClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, (d, which) -> listener.onClick(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)));
        return this;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
