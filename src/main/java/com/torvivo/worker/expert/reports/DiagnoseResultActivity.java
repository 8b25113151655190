/*
 * Lets a technician write or edit the diagnostic conclusion for an order and submit it to the
 * server. goStart packs the mode flag, the conclusion id, the current text and the order id into
 * the intent. onCreate reads the flag to prefill the editor, and submitting reads it again to
 * choose between the update call and the add call. A live counter shows the text length against
 * 120, and both the header back button and the system back key ask for confirmation, while a
 * successful submit closes the screen without asking.
 */
package com.torvivo.worker.expert.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.AlertDialog;
import com.torvivo.worker.util.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 诊断结论的新增或修改
 */
public class DiagnoseResultActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView headerView;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.contentTv)
    EditText contentTv;
    @BindView(R.id.wordNumTv)
    TextView wordNumTv;

    /**
     * isAdd true means no conclusion exists yet; id and content are only read in edit mode, and
     * orderId only in add mode.
     */
    public static void goStart(Activity context, boolean isAdd, String id, String content, String orderId) {
        context.startActivity(new Intent(context, DiagnoseResultActivity.class).putExtra("isAdd", isAdd).putExtra("id", id)
                .putExtra("orderId", orderId).putExtra("content", content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose_result);
        ButterKnife.bind(this);
        headerView.setText("诊断结论");
        rightBtn.setText("提交");
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        rightBtn.setVisibility(View.VISIBLE);

        // Registered before the prefill below, so setting the existing text also updates the
        // counter.
        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    wordNumTv.setText("0/120");
                } else {
                    // Example: typing 7 characters shows "7/120", and clearing the field shows
                    // "0/120".
                    wordNumTv.setText(editable.toString().length() + "/120");
                }
            }
        });

        // A missing flag defaults to add mode, which leaves the editor empty.
        if (!getIntent().getBooleanExtra("isAdd", true)) {
            contentTv.setText(getIntent().getStringExtra("content"));
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside it; only the positive button finishes the
     * screen, and the negative one just closes the dialog.
     */
    private void backAsk() {
        new AlertDialog(this).builder().setCancelable(false).setMsg("您当前的编进内容未提交\n是否退出?")
                .setTitle("提示")
                .setNegativeButton("取消", v -> {
                })
                .setPositiveButton("确定", v -> {
                    finish();
                }).show();
    }

    /**
     * Overridden so the system back key goes through the same confirmation as the header back
     * button.
     */
    @Override
    public void onBackPressed() {
        backAsk();
    }

    @OnClick({R.id.ll_back, R.id.rightBtn})
    void onCLicks(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                backAsk();
                break;
            case R.id.rightBtn:             //提交
                // An empty editor is rejected with a toast before any request is sent.
                if (TextUtils.isEmpty(contentTv.getText())) {
                    CustomToast.INSTANCE.showToast(this, "请填写报告诊断");
                } else {
                    ModifyOrAddContent();
                }
                break;
        }
    }

    private void ModifyOrAddContent() {         //是否自己新增
        // In edit mode the existing entry is updated by its id with types "3", the same value the
        // report screen uses to pick out the conclusion.
        if (!getIntent().getBooleanExtra("isAdd", true)) {
            LoadProgressDialog.showLoading(this, "");
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            map.put("diagnosticText", contentTv.getText().toString());
            map.put("types", "3");

            NetWorkManager.getAppNet().updateExpertReport(map).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new JavaObserver<String>() {
                @Override
                public void onSuccess(String resultBean) {
                    LoadProgressDialog.stopLoading();
                    // Closing here returns to the report screen, whose onResume reloads the
                    // entries and shows the new text.
                    finish();
                }

                @Override
                public void onFailure(Throwable failException, String errorMsg) {
                    LoadProgressDialog.stopLoading();
                    CustomToast.INSTANCE.showToast(DiagnoseResultActivity.this, errorMsg);
                }
            });
        } else {
            AddContent();
        }
    }

    /**
     * 技师首次添加
     */
    private void AddContent() {
        LoadProgressDialog.showLoading(this, "");
        Map<String, String> map = new HashMap<>();
        // The technician id comes from the stored "USER_ID" preference, or is empty if nothing is
        // stored, and the order id is sent as enrollId.
        map.put("technicianId", MyApplication.sp.getString("USER_ID", ""));
        map.put("types", "3");
        map.put("diagnosticText", contentTv.getText().toString());
        map.put("enrollId", getIntent().getStringExtra("orderId"));

        NetWorkManager.getAppNet().addExpertReport(map).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new JavaObserver<String>() {
            @Override
            public void onSuccess(String resultBean) {
                if (resultBean != null) {
                    LoadProgressDialog.stopLoading();
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable failException, String errorMsg) {
                LoadProgressDialog.stopLoading();
                CustomToast.INSTANCE.showToast(DiagnoseResultActivity.this, errorMsg);
            }
        });
    }
}
