package com.torvivo.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;

/**
 * A new technician picks the kind of work: car wash (cate 6) or the other services (cate 0, the
 * type chosen on the next screen); the profile is completed next.
 */
public class ChoiceWorkActivity extends BaseActivity {
    private static final int REQUEST_CODE = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_work_layout);
        ((TextView) findViewById(R.id.tv_header_title)).setText("选择技师类型");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_wash_worker).setOnClickListener(v -> complete(6));
        findViewById(R.id.tv_other_worker).setOnClickListener(v -> complete(0));
    }

    private void complete(int cate) {
        Intent intent = new Intent(this, CompleteUserInfoActivity.class);
        intent.putExtra("cate", cate);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_CODE) {
            finish();
        }
    }
}
