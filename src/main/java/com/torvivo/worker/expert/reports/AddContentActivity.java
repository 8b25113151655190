/*
 * Edits one diagnosis entry made of a title and a text whose length a counter shows out of 120.
 * The goStart overloads pick the mode. The orderId form opens an empty editor, and submitting
 * creates an entry for that order. The forms that set isModify prefill title and text and show the
 * delete control, and submitting updates or deletes the entry named by the "id" and "reportId"
 * extras. Each request shows a loading dialog, then closes the screen on a non-null result or
 * shows the error and stays; leaving by back asks for confirmation first.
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

public class AddContentActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView headerView;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.wordNumTv)
    TextView wordNumTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.titleTv)
    EditText titleTv;
    @BindView(R.id.contentTv)
    EditText contentTv;
    /**
     * Request code every goStart overload passes to startActivityForResult, so the caller can
     * match the result in onActivityResult.
     */
    public static int REQUEST_ADD_CODE = 3434;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_primary);
        ButterKnife.bind(this);
        // Only the exact string "2" in "types" picks the first header text; a missing or any other
        // value picks the second.
        if ("2".equals(getIntent().getStringExtra("types"))) {
            headerView.setText("升级诊断");
        } else {
            headerView.setText("初级诊断");
        }
        rightBtn.setText("提交");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // The suggested price row shows only when the "money" extra is non-empty, and only the
        // seven-argument goStart sets that extra.
        String moneyString = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(moneyString)) {
            moneyTv.setVisibility(View.VISIBLE);
            moneyTv.setText("建议价格¥:" + moneyString);
        } else {
            moneyTv.setVisibility(View.GONE);
        }
        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the UTF-16 chars of the whole text, e.g. "abc" gives "3/120" and clearing
                // gives "0/120"; this watcher only displays the limit and does not enforce it.
                if (TextUtils.isEmpty(editable)) {
                    wordNumTv.setText("0/120");
                } else {
                    wordNumTv.setText((editable.toString().length()) + "/120");
                }
            }
        });
        // initView runs after the watcher is attached, so prefilled content in modify mode updates
        // the counter at once.
        initView();
    }

    private void initView() {
        // isModify defaults to false, so the orderId overload opens in add mode with the delete
        // control hidden.
        if (getIntent().getBooleanExtra("isModify", false)) {
            titleTv.setText(getIntent().getStringExtra("name"));
            contentTv.setText(getIntent().getStringExtra("content"));
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
    }

    /**
     * Argument order here is reportId then id, while the seven-argument overload takes id then
     * reportId; both store them under the same extra keys, so callers must match each signature.
     */
    public static void goStart(Activity context, String name, String content, String reportId, String id, String types) {
        Intent intent = new Intent(context, AddContentActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("isModify", true);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        intent.putExtra("reportId", reportId);
        intent.putExtra("types", types);
        context.startActivityForResult(intent, REQUEST_ADD_CODE);
    }


    /**
     * Add mode: only orderId is passed, and AddContent later sends it as enrollId.
     */
    public static void goStart(Activity context, String orderId) {
        Intent intent = new Intent(context, AddContentActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivityForResult(intent, REQUEST_ADD_CODE);
    }

    public static void goStart(Activity context, String name, String content, String id, String reportId, String types, String money) {
        Intent intent = new Intent(context, AddContentActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("isModify", true);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        intent.putExtra("reportId", reportId);
        intent.putExtra("types", types);
        intent.putExtra("money", money);
        context.startActivityForResult(intent, REQUEST_ADD_CODE);
    }

    @Override
    public void onBackPressed() {
        // The back key and the header back control both go through backAsk, so leaving either way
        // needs a confirmation.
        backAsk();
    }

    private void backAsk() {
        // The dialog cannot be cancelled from outside; cancel does nothing, and confirm finishes
        // without saving the edits.
        new AlertDialog(this).builder().setCancelable(false).setMsg("您当前的编进内容未提交\n是否退出?")
                .setTitle("提示")
                .setNegativeButton("取消", view -> {
                })
                .setPositiveButton("确定", view -> {
                    finish();
                }).show();
    }

    @OnClick({R.id.ll_back, R.id.deleteTv, R.id.rightBtn})
    void onCLicks(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                backAsk();
                break;
            case R.id.deleteTv:
                // Deletion runs only after the user confirms in this dialog.
                new AlertDialog(this).builder().setCancelable(false).setMsg("您确定要删除该项诊断报告吗?")
                        .setTitle("提示")
                        .setNegativeButton("取消", view1 -> {
                        })
                        .setPositiveButton("确定", view1 -> {
                            deleteContent();
                        }).show();
                break;
            case R.id.rightBtn:
                // The title is checked before the content, so with both empty only the title
                // message shows.
                if (TextUtils.isEmpty(titleTv.getText())) {
                    CustomToast.INSTANCE.showToast(this, "请填写报告名称");
                    return;
                }
                if (TextUtils.isEmpty(contentTv.getText())) {
                    CustomToast.INSTANCE.showToast(this, "请填写报告内容");
                    return;
                }
                // The mode is read again from the intent rather than stored, so it matches what
                // initView used.
                if (getIntent().getBooleanExtra("isModify", false)) {
                    ModifyContent();
                } else {
                    AddContent();
                }
                break;
        }
    }

    private void deleteContent() {
        LoadProgressDialog.showLoading(this, "");
        Map<String, String> map = new HashMap<>();
        // Delete is keyed by both the reportId and id extras that the modify overloads set.
        map.put("reportId", getIntent().getStringExtra("reportId"));
        map.put("id", getIntent().getStringExtra("id"));
        NetWorkManager.getAppNet().deleteExpertReport(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A null result leaves the loading dialog showing and the screen open;
                        // only a non-null result closes it. The update and add callbacks below
                        // behave the same way.
                        if (result != null) {
                            LoadProgressDialog.stopLoading();
                            AddContentActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(AddContentActivity.this, error);
                    }
                });
    }

    private void ModifyContent() {
        LoadProgressDialog.showLoading(this, "");
        Map<String, String> map = new HashMap<>();
        // Update sends the edited title and text with id and types from the intent; types is
        // passed on as received, whereas AddContent always sends "1".
        map.put("id", getIntent().getStringExtra("id"));
        map.put("diagnosticReport", titleTv.getText().toString());
        map.put("diagnosticText", contentTv.getText().toString());
        map.put("types", getIntent().getStringExtra("types"));
        NetWorkManager.getAppNet().updateExpertReport(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            LoadProgressDialog.stopLoading();
                            AddContentActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(AddContentActivity.this, error);
                    }
                });
    }

    private void AddContent() {
        LoadProgressDialog.showLoading(this, "");
        Map<String, String> map = new HashMap<>();
        // technicianId falls back to an empty string when no USER_ID is stored, and enrollId comes
        // from the orderId extra set by the add overload.
        map.put("technicianId", MyApplication.sp.getString("USER_ID", ""));
        map.put("diagnosticReport", titleTv.getText().toString());
        map.put("diagnosticText", contentTv.getText().toString());
        map.put("types", "1");
        map.put("enrollId", getIntent().getStringExtra("orderId"));
        NetWorkManager.getAppNet().addExpertReport(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            LoadProgressDialog.stopLoading();
                            AddContentActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(AddContentActivity.this, error);
                    }
                });
    }

}
