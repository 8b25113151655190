/*
 * Keeps the activity itself in context for subclasses and offers a helper that closes the soft
 * keyboard.
 */
package com.torvivo.worker.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Base of every screen; subclasses set their layout and bind their views themselves.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Closes the keyboard through the window token of the given view, so the view must be attached
     * to a window; flag 0 adds no extra conditions to the hide.
     */
    public void hideSoftInput(TextView view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
