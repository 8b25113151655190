/*
 * Shows an order's diagnostic report as two non-scrolling lists plus one conclusion text, and
 * sends taps to the screens that add or edit entries. onCreate reads the order id from the
 * "orderId" intent extra. getData then fetches every report entry for that order on each onResume,
 * so returning from an add or edit screen reloads the lists. Each fetched entry is sorted by its
 * types value into the primary list, the advanced list or the conclusion view, and the
 * conclusion's id is kept in pingjiaId for the conclusion editor.
 */
package com.torvivo.worker.expert.reports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.adapter.DiagnoseReportAdapter;
import com.torvivo.worker.expert.model.ReportBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseReportActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.listview1)
    RecyclerView listview1;
    @BindView(R.id.listview2)
    RecyclerView listview2;
    @BindView(R.id.editView)
    TextView editView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Read once in onCreate from the launching intent; used for fetching and passed on to the add
     * screens.
     */
    private String orderId;
    private DiagnoseReportAdapter adapter1, adapter2;
    /**
     * Backing lists that the click listeners index by position; getData refills them on every load
     * so positions keep matching the rows shown.
     */
    private List<ReportBean> primary = new ArrayList<>();
    private List<ReportBean> advanced = new ArrayList<>();
    /**
     * Id of the types-3 conclusion entry, or -1 while none has been loaded; -1 makes the
     * conclusion editor open in add mode instead of edit mode.
     */
    private int pingjiaId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose_report);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("诊断报告");
        orderId = getIntent().getStringExtra("orderId");
        initListView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListView() {
        // The list's own vertical scrolling is turned off, so it never scrolls its rows by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;       //滚动隐藏
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        listview1.setLayoutManager(manager);

        adapter1 = new DiagnoseReportAdapter(R.layout.item_diagnose_report, primary, this);
        // Tapping a primary row opens AddContentActivity with that entry's texts and ids converted
        // to strings, plus the mode tag "1".
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            AddContentActivity.goStart(this, primary.get(position).getDiagnosticReport(),
                    primary.get(position).getDiagnosticText(), primary.get(position).getDiagnosticReportID() + "",
                    primary.get(position).getId() + "", "1");
        });
        listview1.setAdapter(adapter1);

        LinearLayoutManager manager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager1.setOrientation(OrientationHelper.VERTICAL);
        listview2.setLayoutManager(manager1);

        adapter2 = new DiagnoseReportAdapter(R.layout.item_diagnose_report, advanced, this);
        // Advanced rows open the same editor with the tag "2" and also pass the entry's money
        // value.
        adapter2.setOnItemClickListener((adapter, view, position) -> {
            AddContentActivity.goStart(this, advanced.get(position).getDiagnosticReport(),
                    advanced.get(position).getDiagnosticText(), advanced.get(position).getId() + "",
                    advanced.get(position).getDiagnosticReportID() + "", "2", advanced.get(position).getMoney());
        });
        listview2.setAdapter(adapter2);
    }

    @OnClick({R.id.ll_back, R.id.primaryRl, R.id.advanceRl, R.id.pingjiaEditV, R.id.DiagnosingResultLl})
    void onCLicks(View view) {
        switch (view.getId()) {
            // Both the conclusion text and its container open the conclusion editor; pingjiaId ==
            // -1 selects add mode, otherwise the current text and id are handed over for editing.
            case R.id.pingjiaEditV:
            case R.id.DiagnosingResultLl:               //诊断结论
                DiagnoseResultActivity.goStart(this, pingjiaId == -1, pingjiaId + "", editView.getText().toString(), getIntent().getStringExtra("orderId"));
                break;
            case R.id.advanceRl:
                startActivity(new Intent(this, AddAdvanceActivity.class).putExtra("orderId", orderId));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.primaryRl:
                AddContentActivity.goStart(this, orderId);
                break;
        }
    }

    /**
     * Reloading here rather than in onCreate makes changes made in the screens opened from this
     * one show up when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        LoadProgressDialog.showLoading(this, "");
        NetWorkManager.getAppNet().getReports(orderId).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new JavaObserver<List<ReportBean>>() {
            @Override
            public void onSuccess(List<ReportBean> reportBeans) {
                if (reportBeans != null) {
                    LoadProgressDialog.stopLoading();
                    List<ReportBean> list1 = new ArrayList<>();
                    List<ReportBean> list2 = new ArrayList<>();
                    // Example: entries with types 1, 2, 1, 3 give two primary rows, one advanced
                    // row, and the conclusion text from the types-3 entry; any other types value
                    // is ignored.
                    for (ReportBean bean : reportBeans) {
                        if (bean.getTypes() == 1) {
                            list1.add(bean);
                        } else if (bean.getTypes() == 2) {
                            list2.add(bean);
                        } else if (bean.getTypes() == 3) {
                            editView.setText(bean.getDiagnosticText());
                            editView.setTextColor(ContextCompat.getColor(DiagnoseReportActivity.this, R.color.app_text_color_333));
                            pingjiaId = bean.getId();
                        }
                    }
                    // Both lists are rebuilt from scratch so a reload never duplicates rows, and
                    // the member lists get the same entries the adapters receive, which keeps
                    // click positions aligned.
                    primary.clear();
                    advanced.clear();
                    primary.addAll(list1);
                    advanced.addAll(list2);
                    adapter1.setNewData(list1);
                    adapter2.setNewData(list2);
                }
            }

            @Override
            public void onFailure(Throwable failException, String errorMsg) {
                // On failure the dialog is dismissed and the server message shown, while the lists
                // keep their previous contents.
                LoadProgressDialog.stopLoading();
                CustomToast.INSTANCE.showToast(DiagnoseReportActivity.this, errorMsg);
            }
        });
    }
}
