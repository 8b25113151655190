// Stand-in for the QQ SDK's IUiListener (sign-in service stand-in), written for the app's QQ login.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
