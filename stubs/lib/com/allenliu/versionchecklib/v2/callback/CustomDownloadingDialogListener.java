// Stand-in for CheckVersionLib 2.2.0's CustomDownloadingDialogListener, written from the app's calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog customDownloadingDialog, int progress, UIData versionBundle);
}
