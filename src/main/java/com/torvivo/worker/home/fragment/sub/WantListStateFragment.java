/*
 * Lists project orders for one type and finishes an order by attaching chosen work projects.
 * Tapping a row opens OrderDetailsActivity, and tapping a child view stores that order's id in
 * orderId and starts ChoiceProjectActivity for a result. On return, onActivityResult parses the
 * chosen items and prepareFinishWork totals their prices. changeShareListToID then trades the item
 * JSON for a server id, and finishWork submits the order id, that id and both totals before
 * reloading the list. orderId and choicedProjectItemBeanList carry state across that round trip,
 * and after the first successful fetch, pull-to-refresh, onResume and lazyLoad each reload the
 * list.
 */
package com.torvivo.worker.home.fragment.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.activity.ChoiceProjectActivity;
import com.torvivo.worker.home.adapter.ProjectOrderStatusAdapter;
import com.torvivo.worker.home.bean.ChoicedProjectItemBean;
import com.torvivo.worker.home.bean.ProjectOrderStatusBean;
import com.torvivo.worker.home.bean.upload.ProjectUploadBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.OrderDetailsActivity;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WantListStateFragment extends LazyFragment {
    Unbinder unbinder;
    private Context mContext;
    private String type;
    private ProjectOrderStatusAdapter projectOrderAdapter;
    private List<ProjectOrderStatusBean> projectOrderBeanList;
    private View view, emptyView;
    @BindView(R.id.rv_project_order)
    RecyclerView rvProjectOrder;
    /**
     * Stays true until the first list request succeeds; while true, lazyLoad and onResume skip
     * reloading, so onCreateView's request is the only one sent.
     */
    private Boolean IS_FIRST = true;
    /**
     * Id returned by changeShareListToID and passed straight on to finishWork.
     */
    private String sharelistId;
    /**
     * Items chosen in ChoiceProjectActivity, parsed in onActivityResult and read by
     * prepareFinishWork and getProjectString.
     */
    private List<ChoicedProjectItemBean> choicedProjectItemBeanList;
    /**
     * Used as both the request code and the expected result code, so onActivityResult acts only
     * when both codes equal 300.
     */
    private final static int REQUEST_CODE_PROJECT = 300;
    /**
     * Id of the order whose child view was last tapped; finishWork sends it as demand_id once
     * projects are chosen.
     */
    private Integer orderId;

    public WantListStateFragment() {

    }

    public static WantListStateFragment getInstance(String type) {
        WantListStateFragment fragment = new WantListStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void lazyLoad() {
        // Skipped before the first success so the initial load is not requested a second time
        // alongside onCreateView.
        if (!IS_FIRST) {
            getProjectOrderList(type, MyApplication.sp.getString("BDHX_TOKEN", ""));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.want_list_state_layout, container, false);
        emptyView = inflater.inflate(R.layout.empty_view, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Initial fetch; every request in this class reads the token from the shared preferences
        // under BDHX_TOKEN.
        getProjectOrderList(type, MyApplication.sp.getString("BDHX_TOKEN", ""));
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProjectOrder.setLayoutManager(layoutManager);
        projectOrderBeanList = new ArrayList<>();
        projectOrderAdapter = new ProjectOrderStatusAdapter(R.layout.want_list_state_item, projectOrderBeanList, mContext);
        rvProjectOrder.setAdapter(projectOrderAdapter);
        projectOrderAdapter.setEmptyView(emptyView);
        projectOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
            // Reads from projectOrderBeanList, which onSuccess replaces with the same list given
            // to the adapter, so positions match the shown rows.
            intent.putExtra("orderId", projectOrderBeanList.get(position).getId());
            startActivity(intent);
        });
        projectOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saved here because the order id is needed only after ChoiceProjectActivity returns,
            // in a separate callback.
            orderId = projectOrderBeanList.get(position).getId();
            startActivityForResult(new Intent(mContext, ChoiceProjectActivity.class), REQUEST_CODE_PROJECT);
        });
        setReflash();
    }

    private void setReflash() {
        // Looked up by hand because only the RecyclerView is bound through ButterKnife.
        MaterialRefreshLayout materialRefreshLayout = view.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.setIsOverLay(false);
                materialRefreshLayout.setWaveShow(false);
                // Waits 2000 ms, then sends a new list request and ends the refresh animation at
                // once, so the indicator stops before the new data has arrived.
                new Handler().postDelayed(() -> {
                    getProjectOrderList(type, MyApplication.sp.getString("BDHX_TOKEN", ""));
                    materialRefreshLayout.finishRefresh();
                }, 2000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout layout) {
                // Load-more fetches nothing; it only closes the load-more indicator after 500 ms.
                new Handler().postDelayed(() -> materialRefreshLayout.finishRefreshLoadMore(), 500);
            }
        });
    }

    /**
     * 拉取资料清单
     */
    private void getProjectOrderList(String type, String token) {
        LoadProgressDialog.showLoading(mContext, "拉取中");
        // The third argument is the two Constant coordinates joined with a comma, LONGTITUDE
        // first.
        NetWorkManager.getAppNet().getProjectOrderList(type, token, Constant.LONGTITUDE + "," + Constant.LATITUTE).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new JavaObserver<List<ProjectOrderStatusBean>>() {
            @Override
            public void onSuccess(List<ProjectOrderStatusBean> data) {
                // Only a successful response turns on the later reloads from lazyLoad and
                // onResume.
                IS_FIRST = false;
                LoadProgressDialog.stopLoading();
                projectOrderBeanList = data;
                projectOrderAdapter.setNewData(projectOrderBeanList);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.e("拉取资料失败", e);
                CustomToast.INSTANCE.showToast(mContext, errorMsg);
                LoadProgressDialog.stopLoading();
            }
        });
    }

    /**
     * 完成工单
     */
    private void finishWork(String demandId, String sharelistId, String zPrice, String pPrice) {
        LoadProgressDialog.showLoading(mContext, "完成施工中...");
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        map.put("demand_id", demandId);
        map.put("two_sharelist_id", sharelistId);
        map.put("two_z_money", zPrice);
        map.put("two_md_money", pPrice);
        NetWorkManager.getAppNet().finishWorkAddProject(map).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new JavaObserver<String>() {
            @Override
            public void onSuccess(String data) {
                LoadProgressDialog.stopLoading();
                CustomToast.INSTANCE.showToast(mContext, "已完成施工");
                // Fetches the list again so it shows the orders as the server holds them after
                // completion.
                getProjectOrderList(type, MyApplication.sp.getString("BDHX_TOKEN", ""));
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LoadProgressDialog.stopLoading();
                LogUtil.e("完成订单", e);
                CustomToast.INSTANCE.showToast(mContext, errorMsg);
            }
        });
    }

    /**
     * 完成处理数据
     */
    private void prepareFinishWork() {
        StringBuilder projectList = new StringBuilder();
        // Totals start at zero, and BigDecimal addition keeps cents exact: worker prices of 30.00
        // and 20.50 sum to 50.50, sent as the string 50.50.
        BigDecimal workerMoney = BigDecimal.ZERO;
        BigDecimal storeMoney = BigDecimal.ZERO;
        for (ChoicedProjectItemBean projectItemBean : choicedProjectItemBeanList) {
            projectList.append(projectItemBean.getId() + ",");
            // A null price on any item makes BigDecimal.add throw NullPointerException, and no
            // request is sent.
            workerMoney = workerMoney.add(projectItemBean.getWorkerPrice());
            storeMoney = storeMoney.add(projectItemBean.getProjectPrice());
        }
        // The worker total becomes two_z_money and the project-price total becomes two_md_money in
        // finishWork.
        changeShareListToID(getProjectString(), workerMoney.toString(), storeMoney.toString());
    }

    //拼接所选项目的上传 JSON
    public String getProjectString() {
        // One upload bean per chosen item, carrying its id and quantity; fastjson turns the list
        // into a JSON array string for changeShareListToID.
        List<ProjectUploadBean> projectUploadBeans = new ArrayList<>();
        for (ChoicedProjectItemBean projectItemBean : choicedProjectItemBeanList) {
            ProjectUploadBean projectUploadBean = new ProjectUploadBean();
            projectUploadBean.setSharelist_id(projectItemBean.getId());
            projectUploadBean.setSharelist_num(projectItemBean.getProjectNum());
            projectUploadBeans.add(projectUploadBean);
        }
        return JSON.toJSONString(projectUploadBeans);
    }

    private void changeShareListToID(String idList, String workerMoney, String storeMoney) {
        Map<String, String> map = new HashMap<>();
        map.put("idList", idList);
        // No loading dialog is opened for this step; the one opened in finishWork covers the final
        // call.
        NetWorkManager.getAppNet().changeShareListToID(map).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new JavaObserver<String>() {
            @Override
            public void onSuccess(String data) {
                sharelistId = data;
                // Chains the second request only after the id arrives, since finishWork sends it
                // as two_sharelist_id.
                finishWork(String.valueOf(orderId), sharelistId, workerMoney, storeMoney);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LoadProgressDialog.stopLoading();
                LogUtil.e("工时项目换取被选取工时项目的id集合失败", e);
                CustomToast.INSTANCE.showToast(mContext, errorMsg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume once the first fetch has succeeded.
        if (!IS_FIRST) {
            getProjectOrderList(type, MyApplication.sp.getString("BDHX_TOKEN", ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (REQUEST_CODE_PROJECT == requestCode && REQUEST_CODE_PROJECT == resultCode) {
            if (intent != null) {
                // The chosen items arrive as a JSON array string in the projectItem extra.
                choicedProjectItemBeanList = JSON.parseArray(intent.getStringExtra("projectItem"), ChoicedProjectItemBean.class);
                // An empty selection sends no requests and leaves the order unchanged.
                if (!choicedProjectItemBeanList.isEmpty()) {
                    prepareFinishWork();
                }
            }
        }
    }
}
