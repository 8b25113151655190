/*
 * Lists orders for one filter value in a RecyclerView and lets the user open them, report on them
 * or move them forward. newInstance stores the filter in the arguments and onCreate reads it into
 * mTypes. onCreateView then binds the views, builds the adapter over datalist, installs
 * pull-to-refresh and makes the first load through getData. Refresh, tab visibility and each
 * successful status change all call getData, which requests the current user's orders for mTypes
 * and replaces datalist and the adapter contents on success.
 */
package com.torvivo.worker.expert.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.adapter.DiagnoseOrderAdapter;
import com.torvivo.worker.expert.model.ExpertOrderBean;
import com.torvivo.worker.expert.reports.DiagnoseReportActivity;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnoseOrderFragment extends Fragment {

    /**
     * Set in onAttach and used for the layout manager, adapter, dialogs, toasts and intents, so
     * these calls depend on the fragment being attached.
     */
    private Context mContext;

    private View view;
    /**
     * Inflated without a parent and handed to the adapter, which shows it while the list has no
     * rows.
     */
    private View emptyView;
    Unbinder unbinder;

    @BindView(R.id.listView)
    RecyclerView listView;

    /**
     * Holds the rows that the click handlers index by adapter position. getData clears and refills
     * it from the same response it gives the adapter, so positions in both line up.
     */
    private List<ExpertOrderBean> datalist;
    private DiagnoseOrderAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;

    /**
     * Argument key for the filter value; despite its name it stores a types string, not a tab
     * index.
     */
    private static final String POSITION = "POSITION";

    /**
     * 订单类型筛选值
     */
    private String mTypes;


    /**
     * types is the filter value string, such as "-1" or "2", not a tab index. It is kept in the
     * arguments so it survives recreation.
     */
    public static DiagnoseOrderFragment newInstance(String types) {
        DiagnoseOrderFragment fragment = new DiagnoseOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(POSITION, types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mTypes stays null, and getData then returns without loading
        // anything.
        if (getArguments() != null) {
            mTypes = getArguments().getString(POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_dignose_order, container, false);
        // Binding must happen before initViews and setRefresh, which use listView and
        // refreshLayout, and the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        emptyView = inflater.inflate(R.layout.empty_view, null);
        initViews();
        setRefresh();
        getData();
        return view;
    }

    private void setRefresh() {
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.setIsOverLay(false);
                materialRefreshLayout.setWaveShow(false);
                // After a 1000 ms delay on the main thread, the reload starts and the refresh
                // indicator stops at once without waiting for the response. getData's own loading
                // dialog covers the wait.
                new Handler().postDelayed(() -> {
                    getData();
                    materialRefreshLayout.finishRefresh();
                }, 1000);
            }

            // Load-more is left empty, so pulling up fetches nothing extra.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            }
        });
    }

    private void initViews() {
        datalist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new DiagnoseOrderAdapter(R.layout.item_diagnose_order, datalist, mContext);
        adapter.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        //item点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A row tap opens the detail screen for that row's id, read from datalist at the
            // tapped position.
            ExpertOrderDetailActivity.goStart(mContext, datalist.get(position).getId());
        });
        //item子控件点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The report button opens DiagnoseReportActivity with the row id passed as the
            // "orderId" extra.
            if (view.getId() == R.id.reportTv) {
                startActivity(new Intent(mContext, DiagnoseReportActivity.class).putExtra("orderId", datalist.get(position).getId()));
            } else if (view.getId() == R.id.completeTv) {
                // The complete button moves an order one step, from "2" to "3" or from "3" to "4".
                // Any other types value, including null, ignores the tap, because equals is called
                // on the literal.
                if ("2".equals(datalist.get(position).getTypes())) {
                    updateOrdersStatus("3", datalist.get(position).getId());
                } else if ("3".equals(datalist.get(position).getTypes())) {
                    updateOrdersStatus("4", datalist.get(position).getId());
                }
            }
        });
    }

    /**
     * Sends enrollId and the new types value as map entries, and both outcomes close the loading
     * dialog. On success, only the move to "3" shows a toast, and the list reloads so the row
     * shows its new state.
     */
    private void updateOrdersStatus(String types, String enrollIds) {
        LoadProgressDialog.showLoading(mContext, "");
        Map<String, String> map = new HashMap<>();
        map.put("enrollId", enrollIds);
        map.put("types", types);
        NetWorkManager.getAppNet().updateEnrollTypes(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        LoadProgressDialog.stopLoading();
                        if ("3".equals(types)) {
                            CustomToast.INSTANCE.showToast(mContext, "订单状态改为诊断中");
                        }
                        getData();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                    }
                });
    }

    private void getData() {
        if (mTypes == null) {
            return;
        }
        LoadProgressDialog.showLoading(mContext, "");
        // The user id is read from shared preferences under "USER_ID" and defaults to an empty
        // string when absent.
        NetWorkManager.getAppNet().getExpertOrders(MyApplication.sp.getString("USER_ID", ""), mTypes)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<ExpertOrderBean>>() {
                    @Override
                    public void onSuccess(List<ExpertOrderBean> bean) {
                        LoadProgressDialog.stopLoading();
                        // A null body leaves the old rows in place, while a non-null empty list
                        // clears them and lets the empty view show.
                        if (bean == null) {
                            return;
                        }
                        datalist.clear();
                        datalist.addAll(bean);
                        // The adapter receives the response list itself, while datalist holds its
                        // own copy of the same rows, made by addAll.
                        adapter.setNewData(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets listView and refreshLayout to null, and a new unbinder is created on each
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list reloads each time the tab becomes visible, in addition to the load made in
        // onCreateView.
        if (isVisibleToUser) {
            getData();
        }
    }
}
