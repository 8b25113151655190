// Stand-in for Android-PickerView 3.x CustomListener, written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
