/*
 * Lets the user type a reason for refusing a free-order refund and posts it to the Java server
 * with the stored token. onCreate reads the order id and wires the back and submit buttons.
 * disagreeRefund checks the text, shows a loading dialog, sends the request on io and handles the
 * answer on the main thread through a JavaObserver. Success closes the screen with result 200,
 * while failure keeps it open so the user can retry.
 */
package com.torvivo.worker.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

/**
 * Refuses the free-order application "orderId" with a written reason; 200 when it is done.
 */
public class WriteDisagreeReasonActivity extends BaseActivity {
    /**
     * The caller gets this as resultCode in onActivityResult; it is not RESULT_OK, so the caller
     * must test for 200.
     */
    private static final int RESULT_CODE = 200;
    private EditText etReason;
    private int orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_disagree_reason_layout);
        ((TextView) findViewById(R.id.tv_header_title)).setText("拒绝理由");
        // A missing extra gives 0, which is still sent, as "0".
        orderId = getIntent().getIntExtra("orderId", 0);
        etReason = findViewById(R.id.et_reason);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> disagreeRefund());
    }

    private void disagreeRefund() {
        String reason = etReason.getText().toString().trim();
        // Whitespace-only text trims to empty and is rejected before any request is made.
        if (TextUtils.isEmpty(reason)) {
            CustomToast.INSTANCE.showToast(this, "请填写拒绝理由");
            return;
        }
        LoadProgressDialog.showLoading(this, "提交中..");
        // Sends the id as text, the saved token (empty if none is stored), an empty string in the
        // third place, and then the reason.
        NetWorkManager.getAppNet().disagreeRefund(orderId + "", MyApplication.sp.getString("BDHX_TOKEN", ""), "", reason)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(WriteDisagreeReasonActivity.this, "已拒绝");
                        setResult(RESULT_CODE);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("拒绝退款", e);
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(WriteDisagreeReasonActivity.this, errorMsg);
                    }
                });
    }
}
