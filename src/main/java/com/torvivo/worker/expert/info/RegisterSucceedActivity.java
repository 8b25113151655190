package com.torvivo.worker.expert.info;

import android.os.Bundle;
import android.widget.TextView;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;

/**
 * The last registration step: tells the technician the expert data was sent.
 */
public class RegisterSucceedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_succeed);
        ((TextView) findViewById(R.id.tv_header_title)).setText("注册成功");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }
}
