// Stand-in for AndPermission 2.0-rc's Action, written from the app's calls.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
