// Stand-in for CheckVersionLib 2.2.0's OnCancelListener, written from the app's calls.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
