/*
 * Sets a fixed header title and shows the app name joined with " V" and the installed version
 * name; the back area closes the screen.
 */
package com.torvivo.worker.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.util.AppUtils;

/**
 * About the app: its name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.about_us_layout);
        ((TextView) findViewById(R.id.tv_header_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + AppUtils.getLocalVersionName(this));
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }
}
