/*
 * Checks a server for a newer app version and drives the version checker library's update and
 * download dialogs. checkVersion may show a loading dialog, sends a GET request and parses the
 * JSON answer into a title, content, download link, forced flag and version name. If that version
 * is non-empty and differs from the local one, initBuilder configures the shared DownloadBuilder
 * and the returned UIData lets the library show the custom update dialog. Otherwise the toast
 * listener is called. All state is static and shared between calls, so listeners must be set
 * before checkVersion to take effect.
 */
package com.torvivo.worker.util.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.android.tu.loadingdialog.LoadingDailog;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.util.AppUtils;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app更新的工具类
 */
public class UpdateManager {
    private final static String UPDATE_URL = NetWorkManager.host("https://update.example/") + "api/Renovate/ClothTechnician";
    /**
     * Set from each answer that reaches mandatory_update, and read only when initBuilder builds
     * the version dialog; an answer that fails earlier leaves the previous value.
     */
    private static boolean forceUpdate = false;
    private static BaseDialog baseDialog;
    private static LoadingDailog.Builder builder;
    private static LoadingDailog dailog;
    /**
     * Replaced on every checkVersion call and then configured by initBuilder only when an update
     * is offered.
     */
    public static DownloadBuilder downloadBuilder;
    private static AppCheckVersionToastListener toastListener;
    /**
     * Compared with the local version to decide whether to offer an update, and shown as "V" plus
     * this value in the update dialog.
     */
    private static String versionName = "";
    private static OnCancelListener cancelListener;
    public interface AppCheckVersionToastListener{
        void showToast();
    }

    /**
     * isShow only controls the loading dialog; each outcome of both request callbacks dismisses it
     * again.
     */
    public static void checkVersion(final Context context, boolean isShow) {
        builder = new LoadingDailog.Builder(context)
                .setCancelable(true)
                .setCancelOutside(false)
                .setShowMessage(false);
        dailog = builder.create();
        if (isShow) {
            dailog.show();
        }
        downloadBuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(UPDATE_URL)
                .setRequestMethod(HttpRequestMethod.GET)
                .request(new RequestVersionListener() {
                    // Returning null tells the library to show nothing; returning UIData makes it
                    // show the dialog set through initBuilder.
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        String title = "";
                        String content  = "";
                        String downloadUrl = "";
                        // An answer that holds no version leaves none from an earlier check.
                        versionName = "";

                        try {
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            // A non-zero code means the server refused; its msg is shown and no
                            // update is offered. If msg itself is missing, the JSONException falls
                            // through to the empty-version branch below.
                            if (code != 0){
                                String msg = object.getString("msg");
                                CustomToast.INSTANCE.showToast(context, msg);
                                if (dailog.isShowing()) dailog.dismiss();
                                if (toastListener != null) toastListener.showToast();
                                return null;
                            }

                            JSONObject data = object.getJSONObject("data");

                            int mandatoryUpdate = data.getInt("mandatory_update");
                            // For example, 1 makes the update forced, while 0 or any other value
                            // leaves it optional.
                            forceUpdate = mandatoryUpdate == 1;
                            // 版本标题
                            title = URLDecoder.decode(data.getString("renovate_name"), "UTF-8");
                            // 升级的内容
                            content = URLDecoder.decode(data.getString("content"), "UTF-8");
                            // 下载链接
                            downloadUrl = data.getString("android_link");

                            // Read last, so any parse or decode failure above leaves the version
                            // empty and no update is offered.
                            versionName = data.getString("azversion_number");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        if (dailog.isShowing()) dailog.dismiss();
                        // Plain string inequality, not ordering: a server "1.2.0" against a local
                        // "1.1.9" offers an update, but so would a lower server version.
                        if (!TextUtils.isEmpty(versionName) && !versionName.equals(AppUtils.getLocalVersionName(context))) {
                            // Must run before UIData is returned, because the library uses the
                            // dialogs and paths set there when it shows the update.
                            initBuilder(context);

                            UIData uiData = UIData.create();
                            uiData.setTitle(title);
                            uiData.setDownloadUrl(downloadUrl);
                            uiData.setContent(content);

                            return uiData;
                        }else {
                            if (toastListener != null) toastListener.showToast();
                            return null;
                        }
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        if (dailog.isShowing()) dailog.dismiss();
                        if (toastListener != null) toastListener.showToast();
                    }
                });

        // Starts the request; the callbacks above run only when the answer or failure arrives.
        downloadBuilder.executeMission(context);
    }

    private static void initBuilder(Context context) {
        LoadProgressDialog.stopLoading();
        // Turns on the notification, the custom downloading dialog and the failure dialog, and
        // forces a fresh download even if an APK is already cached.
        downloadBuilder.setShowNotification(true);
        downloadBuilder.setShowDownloadingDialog(true);
        downloadBuilder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
        downloadBuilder.setForceRedownload(true);
        downloadBuilder.setShowDownloadFailDialog(true);
        downloadBuilder.setNotificationBuilder(createCustomNotification(context));

        // Passes the value of forceUpdate at this moment; the lambda keeps it even if a later
        // check changes the field.
        downloadBuilder.setCustomVersionDialogListener(createCustomVersionDialog(forceUpdate));
        String apkCachePath = Constant.getDownloadApkCachePath();
        // Keeps the library's default download path when no cache path is configured.
        if (!TextUtils.isEmpty(apkCachePath))  downloadBuilder.setDownloadAPKPath(apkCachePath);
        // A cancel listener is attached only if one was set before this update was offered.
        if (cancelListener != null) downloadBuilder.setOnCancelListener(cancelListener);
    }

    public static void setListener(AppCheckVersionToastListener l){
        toastListener = l;
    }
    public static void setCancelListener(OnCancelListener l){
        cancelListener = l;
    }

    /**
     * Clears only the toast listener; a set cancel listener stays in place.
     */
    public static void removeListener(){
        toastListener = null;
    }

    private static void forceUpdate(Context context) {
        ((Activity)context).finish();
    }

    private static NotificationBuilder createCustomNotification(Context context) {

        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_launcher)
                .setTicker("正在下载...")
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.custom_content_text));
    }

    /**
     * Each call yields a dialog factory fixed to the force value given here.
     */
    private static CustomVersionDialogListener createCustomVersionDialog(boolean forceUpdate) {
        return (context, versionBundle)
                -> createDialog(context, versionBundle, forceUpdate);

    }

    /**
     * Overwrites the shared baseDialog each time. With force set, the cancel view is hidden and
     * back or outside taps are ignored, so this code leaves the user no way to close the dialog.
     */
    private static Dialog createDialog(Context context, UIData uiData, boolean force) {

        baseDialog = new BaseDialog(
                context,
                R.style.MyDialog,
                R.layout.dialog_update_layout);
        TextView msgTv = baseDialog.findViewById(R.id.tv_msg);
        TextView versionTV = baseDialog.findViewById(R.id.tv_version);
        // Uses the shared versionName from the latest answer, not anything inside uiData.
        versionTV.setText("V" +versionName);
        TextView cancel = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        if (force){
            // 强制升级
            cancel.setVisibility(View.GONE);
        }else {
            // 选择升级
            cancel.setVisibility(View.VISIBLE);
        }
        if (uiData != null) {
            msgTv.setText(uiData.getContent());
        }
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelable(false);

        return baseDialog;
    }

    /**
     * The downloading dialog cannot be closed by the user; updateUI refreshes its bar and text on
     * each progress report.
     */
    private static CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.MyDialog,
                        R.layout.app_downloading_layout);
                baseDialog.setCancelable(false);
                baseDialog.setCanceledOnTouchOutside(false);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog customDownloadingDialog, int progress, UIData versionBundle) {
                TextView tv = customDownloadingDialog.findViewById(R.id.tv_progress);
                ProgressBar pb = customDownloadingDialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                // Formats the progress into the application's string resource, so a report of 42
                // fills that number into the versionchecklib_progress text.
                tv.setText(MyApplication.getInstance().getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

}
