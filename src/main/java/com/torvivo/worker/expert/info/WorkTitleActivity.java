/*
 * Lists the stored user's title entries and lets the user edit one or add a new one through
 * AddJobAwardAndTitileActivity. onCreate binds the views, labels the header and the add button,
 * and creates the list data and adapter. onResume reloads the entries whenever the screen becomes
 * visible, so changes made on the editing screen appear on return. The fetched entries replace
 * both the adapter's data and listData, which the item click handler indexes by position to pass
 * the chosen entry's id, name, time and image.
 */
package com.torvivo.worker.expert.info;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.adapter.WorkTitleInfoAdapter;
import com.torvivo.worker.expert.model.ExpertExtraInfoBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class WorkTitleActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.listview)
    RecyclerView listview;

    /**
     * This must run after ButterKnife.bind, since it uses the bound listview.
     */
    private void initListView() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        // listData has no initializer at its declaration and is created only here. It is therefore
        // null until onCreate runs. onResume, and so getInfo, always runs after onCreate, which
        // means the list already exists when results arrive.
        listData = new ArrayList<>();
        listview.setLayoutManager(mManager);
        workTitleInfoAdapter =
            new WorkTitleInfoAdapter(R.layout.item_work_title_info, listData, this);
        workTitleInfoAdapter.setOnItemClickListener((adapter, view, i) -> {

            // The same "workTitle" tag is passed as in the add call, and false with the entry's
            // fields marks this call as editing an existing entry. Positions match the rows only
            // while listData mirrors the adapter.
            AddJobAwardAndTitileActivity.goStart(this, "workTitle", false,2,
                    listData.get(i).getId(),
                    listData.get(i).getTitleName(),
                    listData.get(i).getTitleTime(),
                    listData.get(i).getTitleImage());

        });
        listview.setAdapter(workTitleInfoAdapter);
    }

    private List<ExpertExtraInfoBean> listData;
    WorkTitleInfoAdapter workTitleInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_title);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("职称信息");
        rightBtn.setText("添加");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        initListView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    /**
     * The stored user id is read with an empty-string default. The loading dialog is stopped on
     * both the success path and the failure path.
     */
    private void getInfo() {
        LoadProgressDialog.showLoading(this, "");
        NetWorkManager.getAppNet()
                .getExpertExtraData(MyApplication.sp.getString("USER_ID", ""), "1", "1")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<ExpertExtraInfoBean>>() {
                    @Override
                    public void onSuccess(List<ExpertExtraInfoBean> expertExtraInfoBeans) {
                        LoadProgressDialog.stopLoading();
                        if (expertExtraInfoBeans != null) {
                            workTitleInfoAdapter.setNewData(expertExtraInfoBeans);
                            // Clearing first makes each reload replace the entries instead of
                            // appending duplicates. That keeps the click positions aligned with
                            // the rows on screen.
                            listData.clear();
                            listData.addAll(expertExtraInfoBeans);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        // On failure the previous rows stay, and the message from JavaObserver is
                        // shown as a toast.
                        CustomToast.INSTANCE.showToast(WorkTitleActivity.this, errorMsg);
                    }
                });
    }

    @OnClick({R.id.rightBtn, R.id.ll_back})
    void setOnClicks(View view) {
        // Both bound views share this handler, and the branch depends on the clicked view's id.
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.rightBtn) {
            AddJobAwardAndTitileActivity.goStart(this, "workTitle", true,2);
            //添加
        }
    }
}
