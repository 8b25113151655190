/*
 * Shows the server's list of free-order requests of one type, and lets the worker agree to a
 * request or open a screen to see its reason or write a disagreement. getInstance puts the type in
 * the arguments. onCreateView reads the type, binds the RecyclerView, builds the adapter in
 * initView and runs the first fetch. Later fetches run from onResume and after a successful agree.
 * The adapter and the click handlers share refundOrderBeanList, and the handlers look up orders by
 * adapter position. IS_FIRST decides whether onCreateView or onResume starts a fetch.
 */
package com.torvivo.worker.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.FreeApplyReasonActivity;
import com.torvivo.worker.order.activity.WriteDisagreeReasonActivity;
import com.torvivo.worker.order.adapter.FreeOrderItemAdapter;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class FreeOrderStateFragment extends LazyFragment {

    @BindView(R.id.rv_wash_car_order)
    RecyclerView rvWashCarOrder;
    Unbinder unbinder;
    private View view;
    private Context mContext;
    /**
     * Must be the same list instance the adapter shows, because the click handlers index it by
     * adapter position; replacing it without handing the new list to the adapter would make
     * positions point at stale orders.
     */
    private List<WashCarOrderBean> refundOrderBeanList;
    private FreeOrderItemAdapter freeOrderItemAdapter;
    private View emptyView; //当数据为空时，显示的View
    /**
     * Sent to the server as the list filter and passed to the adapter; it stays null when no
     * arguments were set.
     */
    private String type;

    /**
     * True until the first successful list response. While it is true only onCreateView fetches,
     * and afterwards only onResume does. A failed first fetch leaves it true, so onResume does not
     * fetch then.
     */
    private Boolean IS_FIRST = true;

    /**
     * Puts the type under "type" in the arguments bundle, which the framework keeps when it
     * re-creates the fragment; onCreateView reads it back.
     */
    public static FreeOrderStateFragment getInstance(String type) {
        FreeOrderStateFragment fragment = new FreeOrderStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the attaching context, which the layout manager, adapter, dialogs, toasts and intents
     * all use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.refund_order_state_layout, container, false);
        // Inflated without a parent so the adapter can attach it itself when the list has no
        // items.
        emptyView = inflater.inflate(R.layout.empty_view, null);
        Bundle bundle = getArguments();
        if (bundle != null)
            type = bundle.getString("type");

        // Binding must come before initView, which uses rvWashCarOrder.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Fetches only while no fetch has succeeded yet. If the view is re-created after a
        // success, IS_FIRST is false, so reloading is left to onResume.
        if (IS_FIRST) {
            getFreeOrderList();
        }
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(mContext);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvWashCarOrder.setLayoutManager(layoutManage);
        // Starts empty so the adapter can exist before data arrives; the empty view shows until
        // onSuccess supplies a list.
        refundOrderBeanList = new ArrayList<>();
        freeOrderItemAdapter = new FreeOrderItemAdapter(R.layout.free_order_apply_item, refundOrderBeanList, mContext, type);
        rvWashCarOrder.setAdapter(freeOrderItemAdapter);
        freeOrderItemAdapter.setEmptyView(emptyView);
        // Tapping a row opens the reason screen for that order, passing its id under "orderId".
        freeOrderItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, FreeApplyReasonActivity.class);
            intent.putExtra("orderId", refundOrderBeanList.get(position).getId());
            startActivity(intent);
        });
        // tv_agree sends the agreement at once, with no confirmation step. tv_disagree opens a
        // screen to write a reason for the same order id. Any other child id is ignored.
        freeOrderItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_agree:
                    //同意退款
                    agreeRefund(refundOrderBeanList.get(position).getId() + "");
                    break;
                case R.id.tv_disagree:
                    Intent intent = new Intent(mContext, WriteDisagreeReasonActivity.class);
                    intent.putExtra("orderId", refundOrderBeanList.get(position).getId());
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Shows the progress dialog, requests the list with the stored token and the type, and stops
     * the dialog in both callbacks.
     */
    private void getFreeOrderList() {
        LoadProgressDialog.showLoading(mContext, "数据获取中..");
        // The token is read from shared preferences under "BDHX_TOKEN" on every call, so a changed
        // login is used on the next fetch.
        NetWorkManager.getAppNet().getFreeOrderList(MyApplication.sp.getString("BDHX_TOKEN", ""), type)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<WashCarOrderBean>>() {
                    @Override
                    public void onSuccess(List<WashCarOrderBean> washCarOrderBeanList) {
                        LogUtil.i("免单数据：" + JSON.toJSONString(washCarOrderBeanList));
                        // The field is replaced and the same instance goes to the adapter, so the
                        // positions used by the click handlers match what is displayed.
                        refundOrderBeanList = washCarOrderBeanList;
                        freeOrderItemAdapter.setNewData(refundOrderBeanList);
                        LoadProgressDialog.stopLoading();
                        // This is the only place the flag is cleared, so later reloads move over
                        // to onResume.
                        IS_FIRST = false;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取待接单列表", e);
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Posts the agreement for one order; on success the whole list is fetched again, so the
     * order's new state comes from the server.
     */
    private void agreeRefund(String orderId) {
        LoadProgressDialog.showLoading(mContext, "同意退款中..");
        NetWorkManager.getAppNet().agreeRefund(orderId,
                MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Stops this dialog before getFreeOrderList opens its own.
                        LoadProgressDialog.stopLoading();
                        LogUtil.i("返回数据：" + JSON.toJSONString(result));
                        CustomToast.INSTANCE.showToast(mContext, "已同意");
                        getFreeOrderList();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("同意退款", e);
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);

                    }
                });
    }

    @Override
    public void lazyLoad() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView has bound the views. It clears rvWashCarOrder.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!IS_FIRST){
            getFreeOrderList();
        }

    }


}
