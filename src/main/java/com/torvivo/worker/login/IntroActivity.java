package com.torvivo.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;

/**
 * Shown once, on the first launch: what the app is for, then on to login.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_layout);
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
}
