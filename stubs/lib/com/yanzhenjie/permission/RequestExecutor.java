// Stand-in for AndPermission 2.0-rc's RequestExecutor, written from the app's calls.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
