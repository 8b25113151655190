/*
 * Shows the workers under the current store in a vertical list. onCreate binds the views and then
 * runs init, which sets the title and builds an empty list with its adapter. It then calls
 * getWorkerList, which sends a request with the token stored in shared preferences and gives the
 * returned workers to the adapter. init must come first because the success callback uses
 * workerAdapter. On failure, the error is logged and its message is shown as a toast.
 */
package com.torvivo.worker.store.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.store.adapter.WorkerListAdapter;
import com.torvivo.worker.store.bean.StoreWorkerInfoBean;
import com.torvivo.worker.store.bean.WorkerInfoBean;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class WorkerListActivity extends BaseActivity {

    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rv_worker_list)
    RecyclerView rvWorkerList;

    /**
     * Starts as the empty list given to the adapter, then is replaced by the response's list on
     * success, not filled in place.
     */
    private List<WorkerInfoBean> workerInfoBeanList;
    private WorkerListAdapter workerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worker_list_layout);
        // bind must come after setContentView so the ids resolve, and before init, which uses
        // tvHeaderTitle and rvWorkerList.
        ButterKnife.bind(this);

        init();
        getWorkerList();
    }

    private void init() {
        tvHeaderTitle.setText("旗下技师");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvWorkerList.setLayoutManager(layoutManager);

        workerInfoBeanList = new ArrayList<>();
        workerAdapter = new WorkerListAdapter(R.layout.worker_item, workerInfoBeanList, this);
        rvWorkerList.setAdapter(workerAdapter);
    }

    //获取旗下技师信息
    private void getWorkerList() {
        // The token is read under the key "BDHX_TOKEN", and the stored value is sent as it is.
        NetWorkManager.getAppNet().getStoreWorkerList(MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<StoreWorkerInfoBean>() {
                    @Override
                    public void onSuccess(StoreWorkerInfoBean bean) {
                        workerInfoBeanList = bean.getData();

                        // Sets the choice flag to false on every worker before display, so the
                        // list always opens with none selected, whatever the server sent.
                        for(WorkerInfoBean worker : workerInfoBeanList){
                            worker.setChoice(false);
                        }

                        // setNewData swaps the adapter's contents for the freshly fetched list.
                        workerAdapter.setNewData(workerInfoBeanList);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取技师信息",e);
                        CustomToast.INSTANCE.showToast(WorkerListActivity.this,errorMsg);
                    }
                });
    }

    /**
     * Only the back row is bound to a click, so the handler needs no view argument and just closes
     * the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
