/*
 * Shows the list of wash car stations in a RecyclerView and lets the worker pick one for the order
 * whose id comes in the launching intent. onCreate binds the views, sets up an adapter that starts
 * empty with an empty-state view, reads orderId, and then requests the station list using the
 * stored token. A successful response replaces the adapter's data. Tapping a station opens
 * ChoiceWorkerActivity for a result, and this screen closes itself only when that activity answers
 * with code 200.
 */
package com.torvivo.worker.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.torvivo.worker.order.adapter.WashCarStationAdapter;
import com.torvivo.worker.order.bean.WashCarStationBean;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class WashCarStationActivity extends BaseActivity {

    /**
     * Serves both as the request code and as the result code expected back from
     * ChoiceWorkerActivity.
     */
    private static final int REQUEST_CODE = 200;

    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rv_wash_car_station_list)
    RecyclerView rvWashCarStationList;
    private View emptyView;
    private List<WashCarStationBean> washCarStationBeanList;
    private WashCarStationAdapter washCarStationAdapter;

    /**
     * Order id from the launching intent, or 0 when the extra is missing. It is passed unchanged
     * to the worker-choice screen.
     */
    private Integer orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wash_car_station_list_layout);
        // Inflated with no parent, giving a standalone view that the adapter shows while the list
        // has no items.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // Must come after setContentView and before init, because init uses the bound fields.
        ButterKnife.bind(this);
        init();
        // Reading this after init is fine, because the click lambda reads the field when a row is
        // tapped, not when the lambda is registered.
        orderId = getIntent().getIntExtra("orderId", 0);
        getWashCarStationList();
    }

    private void init() {
        tvHeaderTitle.setText("洗车工位");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvWashCarStationList.setLayoutManager(manager);
        washCarStationBeanList = new ArrayList<>();
        washCarStationAdapter = new WashCarStationAdapter(R.layout.wash_car_station_item, washCarStationBeanList, this);
        rvWashCarStationList.setAdapter(washCarStationAdapter);
        washCarStationAdapter.setEmptyView(emptyView);
        washCarStationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ChoiceWorkerActivity.class);
            intent.putExtra("orderId", orderId);
            // position indexes washCarStationBeanList. onSuccess keeps that field pointing at the
            // same list given to the adapter, so the tapped row and the bean read here match.
            intent.putExtra("stationId", washCarStationBeanList.get(position).getId());
            startActivityForResult(intent, REQUEST_CODE);
        });
    }

    private void getWashCarStationList() {
        // The token is read from shared preferences under BDHX_TOKEN and sent as an empty string
        // when absent.
        NetWorkManager.getAppNet().getWashCarStationList(MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<WashCarStationBean>>() {
                    @Override
                    public void onSuccess(List<WashCarStationBean> beans) {
                        // The field is replaced, not copied into, so the item-click lookup and the
                        // adapter share one list.
                        washCarStationBeanList = beans;
                        washCarStationAdapter.setNewData(washCarStationBeanList);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the adapter keeps its previous data, so the empty view stays
                        // visible on first load, and the error message is shown as a toast.
                        LogUtil.e("获取工位信息", e);
                        CustomToast.INSTANCE.showToast(WashCarStationActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Linked through the binding class, which calls this on a debounced click of the back row.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 closes the screen. A cancelled or any other result leaves the
        // station list open for another pick.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            finish();
        }
    }
}
