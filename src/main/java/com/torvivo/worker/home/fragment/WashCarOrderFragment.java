/*
 * Shows two lists of wash-car orders in one RecyclerView. Tab clicks switch between a grab list
 * and a take list by swapping the adapter. setTabChoice highlights the chosen tab, records it in
 * NOW_STATE and fetches that list. The refresh button and lazyLoad refetch whichever list
 * NOW_STATE names. Each list is fetched over the network with a token read from MyApplication.sp,
 * and a successful response replaces its adapter's data. Grabbing an order sends the grab request,
 * then reloads the grab list and opens WashCarStationActivity for the returned order; tapping a
 * take-list row opens the same screen.
 */
package com.torvivo.worker.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.adapter.GrabWashCarOrderAdapter;
import com.torvivo.worker.home.adapter.TakeWashCarOrderAdapter;
import com.torvivo.worker.home.bean.GrabWashCarOrderBean;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.WashCarStationActivity;
import com.torvivo.worker.util.AppUtils;
import com.torvivo.worker.util.CustomToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WashCarOrderFragment extends LazyFragment {

    private Context mContext;

    /**
     * Tab keys compared with equals in setTabChoice, onViewClicked and lazyLoad; any other string
     * passed to setTabChoice only resets both tabs to unselected.
     */
    private static String TAKE = "TAKE";

    private static String GRAB = "GRAB";

    /**
     * The currently selected tab, GRAB or TAKE; it is null until setTabChoice runs in
     * onCreateView, so onViewClicked and lazyLoad rely on the view having been created first.
     */
    private String NOW_STATE;

    /**
     * Cleared by the first successful list response of either tab; while it is true, lazyLoad
     * returns without requesting, so after a failed first load only a refresh or tab switch can
     * load the list.
     */
    private Boolean IS_FIRST = true;

    private View view;

    private TakeWashCarOrderAdapter takeWashCarOrderAdapter;

    private GrabWashCarOrderAdapter grabWashCarOrderAdapter;

    /**
     * Holds the take-list rows; it is reassigned to each response list, so the row click handler
     * reads the same list the adapter shows.
     */
    private List<WashCarOrderBean> washCarOrderBeanList;

    private List<GrabWashCarOrderBean> grabWashCarOrderBeanList;

    private View grabEmptyView;

    private View takeEmptyView;

    /**
     * Holds the grab request's subscription so onDestroyView can cancel a grab that is still
     * pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for the layout manager, adapters, intents and toasts built later in the lifecycle.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_wash_car_needs_fragment, container, false);
        // Each adapter gets its own empty view, inflated without a parent, because one View
        // instance can be attached to only one parent at a time.
        grabEmptyView = inflater.inflate(R.layout.empty_view, null);
        takeEmptyView = inflater.inflate(R.layout.empty_view, null);
        // Binding must happen before initView and setTabChoice, which use the bound views; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initView();

        // Grab is the default tab, so the grab list is requested as soon as the view exists.
        setTabChoice(GRAB);

        return view;
    }

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_grab_order)
    TextView tvGrabOrder;
    @BindView(R.id.view_grab_order_line)
    View viewGrabOrderLine;
    @BindView(R.id.tv_take_order)
    TextView tvTakeOrder;
    @BindView(R.id.view_take_order_line)
    View viewTakeOrderLine;
    @BindView(R.id.rv_wash_car_order)
    RecyclerView rvWashCarOrder;
    @BindView(R.id.ll_grab_order)
    LinearLayout llGrabOrder;
    @BindView(R.id.ll_take_order)
    LinearLayout llTakeOrder;

    /**
     * Sets the header and a vertical layout manager and builds both adapters over fresh empty
     * lists; neither adapter is attached here, because setTabChoice picks the one the RecyclerView
     * shows.
     */
    private void initView() {
        tvHeaderTitle.setText("洗车需求列表");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWashCarOrder.setLayoutManager(linearLayoutManager);

        washCarOrderBeanList = new ArrayList<>();
        takeWashCarOrderAdapter = new TakeWashCarOrderAdapter(R.layout.take_wash_car_order_state_item, washCarOrderBeanList, mContext);
        takeWashCarOrderAdapter.setEmptyView(takeEmptyView);
        takeWashCarOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, WashCarStationActivity.class);
            intent.putExtra("orderId", washCarOrderBeanList.get(position).getId());
            startActivity(intent);
        });

        grabWashCarOrderBeanList = new ArrayList<>();
        grabWashCarOrderAdapter = new GrabWashCarOrderAdapter(R.layout.take_wash_car_order_state_item, grabWashCarOrderBeanList, mContext);
        grabWashCarOrderAdapter.setEmptyView(grabEmptyView);
        // Only taps on the tv_grab child react, and a tap that AppUtils.isFastClick reports as too
        // fast is ignored.
        grabWashCarOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_grab:
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    grabOrder(grabWashCarOrderBeanList.get(position).getGrabId());
                    break;
            }
        });
    }

    /**
     * Resets both tabs to gray text and a white underline, then colors the chosen tab and its
     * underline, stores it in NOW_STATE, attaches its adapter and requests its list; choosing the
     * tab that is already selected just refetches it.
     */
    private void setTabChoice(String choice) {
        tvGrabOrder.setTextColor(Color.parseColor("#404040"));
        viewGrabOrderLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tvTakeOrder.setTextColor(Color.parseColor("#404040"));
        viewTakeOrderLine.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (choice.equals(GRAB)) {
            tvGrabOrder.setTextColor(Color.parseColor("#E37731"));
            viewGrabOrderLine.setBackgroundColor(Color.parseColor("#E37731"));

            NOW_STATE = GRAB;
            rvWashCarOrder.setAdapter(grabWashCarOrderAdapter);
            getGrabOrderList();
        } else if (choice.equals(TAKE)) {
            tvTakeOrder.setTextColor(Color.parseColor("#E37731"));
            viewTakeOrderLine.setBackgroundColor(Color.parseColor("#E37731"));

            NOW_STATE = TAKE;
            rvWashCarOrder.setAdapter(takeWashCarOrderAdapter);
            getUnTakeWashCarOrderList();
        }
    }

    @OnClick({R.id.ll_grab_order, R.id.ll_refresh, R.id.ll_take_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_grab_order:
                setTabChoice(GRAB);
                break;
            case R.id.ll_take_order:
                setTabChoice(TAKE);
                break;
            // Refresh reloads the current tab; any NOW_STATE other than TAKE, including GRAB,
            // falls through to the grab list.
            case R.id.ll_refresh:
                if (NOW_STATE.equals(TAKE)) {
                    getUnTakeWashCarOrderList();
                } else {
                    getGrabOrderList();
                }
                break;
        }
    }

    private void getUnTakeWashCarOrderList() {
        // The take list passes the BDHX_TOKEN preference directly, or an empty string if it is
        // absent, along with a fixed "1" argument.
        NetWorkManager.getAppNet().getUnTakeWashCarOrderList(MyApplication.sp.getString("BDHX_TOKEN", ""), "1")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<List<WashCarOrderBean>>() {
                    @Override
                    public void onSuccess(List<WashCarOrderBean> bean) {
                        IS_FIRST = false;
                        // Replacing the field with the response keeps the positions used by the
                        // row click listener aligned with the adapter's data.
                        washCarOrderBeanList = bean;
                        takeWashCarOrderAdapter.setNewData(washCarOrderBeanList);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取待接单列表", e);
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                    }
                });
    }

    /**
     * The grab list sends the XUNMA_TOKEN preference as a "token" map entry, unlike the take list,
     * which passes its token as a plain argument.
     */
    private void getGrabOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sp.getString("XUNMA_TOKEN", ""));

        NetWorkManager.getAppNet().getGrabOrderList(map).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<GrabWashCarOrderBean>>() {
                    @Override
                    public void onSuccess(List<GrabWashCarOrderBean> bean) {
                        IS_FIRST = false;
                        grabWashCarOrderBeanList = bean;
                        grabWashCarOrderAdapter.setNewData(grabWashCarOrderBeanList);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                    }
                });
    }

    private void grabOrder(Integer grabId) {
        LoadProgressDialog.showLoading(mContext, "正在抢单...");
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sp.getString("XUNMA_TOKEN", ""));
        // grabId is sent as a string; a null grabId becomes "null" through string concatenation.
        map.put("grabId", grabId + "");

        NetWorkManager.getAppNet().grabOrder(map).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WashCarOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that disposables.clear() in onDestroyView can cancel this
                        // request.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(WashCarOrderBean bean) {
                        // Both outcomes stop the loading dialog opened at the start of grabOrder.
                        // On success the grab list is reloaded to reflect the grab, and the
                        // station screen opens for the returned order's id.
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(mContext, "恭喜您抢到了订单，快去接单吧");
                        getGrabOrderList();
                        Intent intent = new Intent(mContext, WashCarStationActivity.class);
                        intent.putExtra("orderId", bean.getId());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                    }
                });
    }

    /**
     * Refetches the selected tab's list when LazyFragment calls it, but only after a list has
     * loaded once, since the first load comes from onCreateView.
     */
    @Override
    public void lazyLoad() {
        if (IS_FIRST) {// 首次加载完成前不重复请求
            return;
        }
        if (NOW_STATE.equals(TAKE)) {
            getUnTakeWashCarOrderList();
        } else if (NOW_STATE.equals(GRAB)) {
            getGrabOrderList();
        }
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A grab answered after this would start the station screen from a detached fragment.
        disposables.clear();
        // Unbinding comes after the requests are cleared; the bound view fields are null
        // afterwards.
        unbinder.unbind();
    }

}
