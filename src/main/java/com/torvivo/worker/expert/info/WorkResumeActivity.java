/*
 * Lists the stored user's work-history entries and lets the user edit one or add a new one.
 * onCreate binds the views, labels the header and shows the right-hand add button, then builds the
 * list and its adapter once. onResume refetches the entries every time the screen becomes visible,
 * so the list shows current data after returning from the add or edit screen. A successful fetch
 * replaces both the adapter's data and the local listData copy. The item click handler reads
 * listData by position to pass the chosen entry's fields to AddWorkResumeActivity.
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
import com.torvivo.worker.expert.adapter.WorkResumeShowAdapter;
import com.torvivo.worker.expert.model.ExpertExtraInfoBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class WorkResumeActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * This must run after ButterKnife.bind, because listview is a bound field and is null until
     * then. The adapter receives listData, which is initialized at its declaration and so is
     * already non-null here.
     */
    private void initListView() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter =
            new WorkResumeShowAdapter(R.layout.item_work_resume_show_content, listData, this);
        // Editing passes the entry's id and fields, while the add button's call passes none.
        // companyTime must hold a start and an end joined by "-": for example, "2015-2018" splits
        // into "2015" and "2018". Index 1 requires at least one "-".
        adapter.setOnItemClickListener((adapter, view, i) -> {
            AddWorkResumeActivity.goStart(this,false,2,
                    listData.get(i).getId(),
                    listData.get(i).getCompanyName(),
                    listData.get(i).getJobName(),
                    listData.get(i).getJobText(),
                    listData.get(i).getCompanyTime().split("-")[0],
                    listData.get(i).getCompanyTime().split("-")[1]
                    );
        });
        listview.setLayoutManager(mManager);
        listview.setAdapter(adapter);
    }

    /**
     * This copy of the adapter's rows is what the click handler indexes by position, so it has to
     * be kept in the same order as the adapter's data.
     */
    private List<ExpertExtraInfoBean> listData = new ArrayList<>();
    private WorkResumeShowAdapter adapter;


    /**
     * The user id comes from shared preferences, with an empty string when it is absent. The
     * loading dialog shown here is dismissed on both the success path and the failure path.
     */
    private void getInfo(){
        LoadProgressDialog.showLoading(this,"");
        NetWorkManager.getAppNet()
                .getExpertExtraData(MyApplication.sp.getString("USER_ID", ""),"2","4")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<ExpertExtraInfoBean>>() {
                    @Override
                    public void onSuccess(List<ExpertExtraInfoBean> expertExtraInfoBeans) {
                        LoadProgressDialog.stopLoading();
                        // A null result leaves the list as it was, but the dialog has still been
                        // dismissed.
                        if (expertExtraInfoBeans != null) {
                            adapter.setNewData(expertExtraInfoBeans);
                            // Clearing before addAll replaces the contents rather than appending.
                            // Without it, every onResume would add the same entries again and the
                            // click positions would stop matching the rows.
                            listData.clear();
                            listData.addAll(expertExtraInfoBeans);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        // errorMsg comes from JavaObserver and is shown as a toast, and the list
                        // keeps its previous rows.
                        CustomToast.INSTANCE.showToast(WorkResumeActivity.this,errorMsg);
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_resume);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("工作履历");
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

    @OnClick({R.id.rightBtn, R.id.ll_back})
    void setOnClicks(View view) {
        // One handler serves both bound views, so the branch is chosen by the clicked view's id.
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.rightBtn) {
            AddWorkResumeActivity.goStart(this,true,2);
            //添加
        }
    }
}
