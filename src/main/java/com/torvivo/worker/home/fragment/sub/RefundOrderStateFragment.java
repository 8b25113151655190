/*
 * Shows a vertical list of WashCarOrderBean orders fetched when the view is created, and opens
 * RefundReasonActivity for a tapped row. getInstance stores a type string in the arguments, and
 * onCreateView reads it back and binds the RecyclerView. It then builds the adapter in initView
 * and calls getRefundOrderList, which sends the saved token and that type to
 * getUnTakeWashCarOrderList. The fetched list replaces both the field and the adapter data, so the
 * click listener's positions and the shown rows refer to the same list. lazyLoad does nothing, so
 * the list reloads only when the view is created again.
 */
package com.torvivo.worker.home.fragment.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.adapter.RefundOrderItemAdapter;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.RefundReasonActivity;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderStateFragment extends LazyFragment {
    Unbinder unbinder;
    /**
     * Order type from getInstance; stays null if the fragment has no arguments, and is sent as-is
     * with the list request.
     */
    private String type;
    private View view, emptyView;
    /**
     * Set in onAttach and used for the layout manager, adapter, intent, loading dialog and toasts.
     */
    private Context mContext;
    private List<WashCarOrderBean> refundOrderBeanList;
    private RefundOrderItemAdapter refundOrderItemAdapter;

    @BindView(R.id.rv_wash_car_order)
    RecyclerView rvWashCarOrder;

    public RefundOrderStateFragment() {

    }

    /**
     * Puts the type in the arguments Bundle rather than a field, so the value is still there if
     * the system recreates the fragment.
     */
    public static RefundOrderStateFragment getInstance(String type) {
        RefundOrderStateFragment fragment = new RefundOrderStateFragment();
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

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.refund_order_state_layout, container, false);
        // Inflated with no parent so it can be handed to the adapter as its empty-state view.
        emptyView = inflater.inflate(R.layout.empty_view, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // Must run before initView, which uses rvWashCarOrder.
        unbinder = ButterKnife.bind(this, view);
        initView();
        getRefundOrderList();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWashCarOrder.setLayoutManager(layoutManager);
        refundOrderBeanList = new ArrayList<>();
        refundOrderItemAdapter = new RefundOrderItemAdapter(R.layout.refund_order_state_item, refundOrderBeanList, mContext);
        rvWashCarOrder.setAdapter(refundOrderItemAdapter);
        refundOrderItemAdapter.setEmptyView(emptyView);
        // Serialises the whole tapped order to a JSON string with fastjson and passes it to
        // RefundReasonActivity as the data extra.
        refundOrderItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, RefundReasonActivity.class);
            intent.putExtra("data", JSON.toJSONString(refundOrderBeanList.get(position)));
            startActivity(intent);
        });

    }

    private void getRefundOrderList() {
        // The dialog opened here is closed in both callbacks below.
        LoadProgressDialog.showLoading(mContext, "数据获取中..");
        NetWorkManager.getAppNet().getUnTakeWashCarOrderList(MyApplication.sp.getString("BDHX_TOKEN", ""), type).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new BaseObserver<List<WashCarOrderBean>>() {
            @Override
            public void onSuccess(List<WashCarOrderBean> data) {
                // Replaces the list reference rather than filling the old list, so the click
                // listener, which reads this field, sees the same rows the adapter now shows.
                refundOrderBeanList = data;
                refundOrderItemAdapter.setNewData(refundOrderBeanList);
                LoadProgressDialog.stopLoading();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.e("获取待接单列表", e);
                CustomToast.INSTANCE.showToast(mContext, errorMsg);
                LoadProgressDialog.stopLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which sets rvWashCarOrder back to null until the next
        // onCreateView.
        unbinder.unbind();
    }
}
