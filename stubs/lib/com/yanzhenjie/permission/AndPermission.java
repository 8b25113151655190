// Stand-in for AndPermission 2.0-rc (com.yanzhenjie.permission), written from the app's calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All granted calls onGranted; otherwise Android is asked for the missing ones through
 * PermissionActivity, and the answer calls onGranted or onDenied with those still missing. The
 * rationale runs first when some permission should be explained; its cancel() goes to onDenied.
 */
public final class AndPermission {
    private final Context context;
    private String[] permissions = new String[0];
    private Rationale rationale;
    private Action granted, denied;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission rationale(Rationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public AndPermission onGranted(Action granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        boolean explain = false;
        for (String p : missing) {
            explain |= context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p);
        }
        if (explain && rationale != null) {
            rationale.showRationale(context, missing, new RequestExecutor() {
                @Override
                public void execute() {
                    finish(missing);
                }

                @Override
                public void cancel() {
                    if (denied != null) denied.onAction(missing);
                }
            });
        } else {
            finish(missing);
        }
    }

    private void finish(List<String> missing) {
        // With a context that is not an Activity, this stub asks Android for nothing and reports
        // every missing permission as denied, while AndPermission itself still shows its request
        // screen from any Context.
        if (!missing.isEmpty() && context instanceof Activity) {
            PermissionActivity.ask((Activity) context, missing, () -> {
                List<String> still = new ArrayList<>();
                for (String p : missing) {
                    if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) still.add(p);
                }
                report(still);
            });
        } else {
            report(missing);
        }
    }

    private void report(List<String> missing) {
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    /** Whether one of the permissions is denied and Android will no longer ask for it. */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        if (!(context instanceof Activity)) return false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) return true;
        }
        return false;
    }
}
