// Stand-in for CheckVersionLib 2.2.0's DownloadBuilder, written from the app's calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * executeMission asks the version URL; when the listener answers a UIData, the custom version
 * dialog shows, and its commit view (id versionchecklib_version_dialog_commit) downloads the
 * file into the APK folder with the downloading dialog; its cancel view
 * (versionchecklib_version_dialog_cancel) calls the OnCancelListener.
 */
public class DownloadBuilder {
    private final String requestUrl;
    private final HttpRequestMethod requestMethod;
    private final RequestVersionListener requestListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * This stub never reads showNotification or notificationBuilder, so no notification appears
     * during a download, unlike CheckVersionLib, which shows one unless it is turned off.
     */
    private boolean showNotification, showDownloadingDialog = true, forceRedownload, showDownloadFailDialog = true;
    private NotificationBuilder notificationBuilder;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private CustomVersionDialogListener versionDialogListener;
    private String downloadAPKPath;
    private OnCancelListener onCancelListener;
    private UIData uiData;

    DownloadBuilder(String requestUrl, HttpRequestMethod requestMethod, RequestVersionListener requestListener) {
        this.requestUrl = requestUrl;
        this.requestMethod = requestMethod;
        this.requestListener = requestListener;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public void executeMission(final Context context) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setRequestMethod(requestMethod.name());
                if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    copy(in, body, -1, null);
                }
                String result = body.toString("UTF-8");
                main.post(() -> showVersion(context, requestListener.onRequestVersionSuccess(result)));
            } catch (IOException | RuntimeException e) {
                main.post(() -> requestListener.onRequestVersionFailure(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void showVersion(final Context context, UIData data) {
        if (data == null) return;
        uiData = data;
        // With no custom version dialog listener set, this stub throws here, whereas the library
        // falls back to its own dialog.
        final Dialog dialog = versionDialogListener.getCustomVersionDialog(context, data);
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) commit.setOnClickListener(v -> {
            dialog.dismiss();
            download(context);
        });
        if (cancel != null) cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancelListener != null) onCancelListener.onCancel();
        });
        dialog.show();
    }

    private void download(final Context context) {
        String url = uiData.getDownloadUrl();
        String name = Uri.parse(url).getLastPathSegment();
        File dir = downloadAPKPath != null ? new File(downloadAPKPath) : context.getCacheDir();
        final File file = new File(dir, name != null ? name : "update.apk");
        final Dialog progressDialog = showDownloadingDialog && downloadingDialogListener != null
                ? downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData) : null;
        if (progressDialog != null) progressDialog.show();
        new Thread(() -> {
            try {
                if (forceRedownload || !file.isFile()) {
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out, connection.getContentLength(), progress -> {
                            if (progressDialog != null) downloadingDialogListener.updateUI(progressDialog, progress, uiData);
                        });
                    }
                }
                // A finished download only closes the dialog in this stub; the library goes on to
                // start installing the APK.
                main.post(() -> {
                    if (progressDialog != null) {
                        downloadingDialogListener.updateUI(progressDialog, 100, uiData);
                        progressDialog.dismiss();
                    }
                });
            } catch (IOException | RuntimeException e) {
                file.delete();
                main.post(() -> {
                    if (progressDialog != null) progressDialog.dismiss();
                    if (showDownloadFailDialog) {
                        new AlertDialog.Builder(context).setMessage("下载失败")
                                .setPositiveButton("重试", (d, w) -> download(context))
                                .setNegativeButton("取消", (d, w) -> {
                                    if (onCancelListener != null) onCancelListener.onCancel();
                                }).show();
                    }
                });
            }
        }).start();
    }

    private interface Progress {
        void update(int percent);
    }

    /** Copies in to out; with a known length, reports each new whole percent on the main thread. */
    private void copy(InputStream in, OutputStream out, int length, Progress progress) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int last = -1;
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            done += n;
            int percent = length > 0 ? (int) (done * 100 / length) : -1;
            if (progress != null && percent > last) {
                last = percent;
                main.post(() -> progress.update(percent));
            }
        }
    }
}
