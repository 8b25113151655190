/*
 * Shows wash-car orders of one type in a vertical list and opens WashCarOrderDetailsActivity with
 * the tapped order's id. onCreateView reads the type from the arguments, binds the RecyclerView,
 * builds the adapter and sends the first request to getUnTakeWashCarOrderList with the stored
 * token. After the first success, both lazyLoad and onResume reload the list. Each request's
 * Disposable goes into one CompositeDisposable that onDestroyView clears, so pending requests are
 * dropped when the view goes away.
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

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.adapter.WashCarOrderAdapter;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.WashCarOrderDetailsActivity;
import com.torvivo.worker.util.CustomToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 *@description 洗车订单
 */
public class WashCarOrderStateFragment extends LazyFragment {
    Unbinder unbinder;
    private Context mContext;
    private String type;
    private View view, emptyView;
    @BindView(R.id.rv_wash_car_order)
    RecyclerView rvWashCarOrder;
    private List<WashCarOrderBean> washCarOrderBeanList;
    private WashCarOrderAdapter washCarOrderAdapter;
    /**
     * False after the first successful fetch; before that, lazyLoad and onResume send nothing, so
     * onCreateView's call is the only one in flight.
     */
    private Boolean IS_FIRST = true;
    /**
     * Collects each list subscription; it is cleared, not disposed, in onDestroyView, so it still
     * accepts subscriptions if the view is created again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public WashCarOrderStateFragment() {

    }

    public static WashCarOrderStateFragment getInstance(String type) {
        WashCarOrderStateFragment fragment = new WashCarOrderStateFragment();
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wash_car_order_state_layout, container, false);
        emptyView = inflater.inflate(R.layout.empty_view, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // Must run before initView, which uses rvWashCarOrder.
        unbinder = ButterKnife.bind(this, view);
        LogUtil.i("洗车订单:" + type);
        initView();
        getWashCarOrderList();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWashCarOrder.setLayoutManager(layoutManager);
        washCarOrderBeanList = new ArrayList<>();
        washCarOrderAdapter = new WashCarOrderAdapter(R.layout.wash_car_order_state_item, washCarOrderBeanList, mContext);
        // Set as the adapter's empty-state view, shown while the order list has no rows.
        washCarOrderAdapter.setEmptyView(emptyView);
        rvWashCarOrder.setAdapter(washCarOrderAdapter);
        washCarOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, WashCarOrderDetailsActivity.class);
            // Positions index washCarOrderBeanList, which onSuccess replaces with the list given
            // to the adapter, so they match the visible rows.
            intent.putExtra("orderId", washCarOrderBeanList.get(position).getId());
            startActivity(intent);
        });

    }

    private void getWashCarOrderList() {
        LoadProgressDialog.showLoading(mContext, "数据获取中..");
        NetWorkManager.getAppNet().getUnTakeWashCarOrderList(MyApplication.sp.getString("BDHX_TOKEN", ""), type).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new BaseObserver<List<WashCarOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the request so onDestroyView can cancel it; a response arriving after
                // that is not delivered here.
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<WashCarOrderBean> data) {
                // Turns on the later reloads from lazyLoad and onResume; a failed first request
                // leaves them off.
                IS_FIRST = false;
                washCarOrderBeanList = data;
                washCarOrderAdapter.setNewData(washCarOrderBeanList);
                LoadProgressDialog.stopLoading();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.e("获取订单列表", e);
                CustomToast.INSTANCE.showToast(mContext, errorMsg);
                LoadProgressDialog.stopLoading();
            }
        });
    }

    @Override
    public void lazyLoad() {
        if (!IS_FIRST) {
            // Each call sends a full new request and replaces the whole list.
            getWashCarOrderList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!IS_FIRST) {
            getWashCarOrderList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests before unbinding, so a late onSuccess cannot reach the adapter
        // after rvWashCarOrder is cleared.
        disposables.clear();
        unbinder.unbind();
    }
}
