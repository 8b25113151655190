// Stand-in for AndPermission 2.0-rc's Rationale, written from the app's calls.
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

public interface Rationale {
    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
