// Stand-in for CheckVersionLib 2.2.0's RequestVersionListener, written from the app's calls.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    /** Returns the new version's data, or null when there is nothing to update. */
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
