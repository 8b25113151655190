/*
 * Connects an OrderDetailsActivity to the views of its inflated layout in the Butter Knife style.
 * The constructor looks up each view by resource id and stores it, cast to its declared type, in
 * the matching field of the activity. Ten of those views also get a debouncing click listener, and
 * every one of these listeners forwards the click to the activity's single onViewClicked method.
 * The binder keeps its own references to the activity and to each clickable view, so unbind can
 * later null every activity field and detach every listener. The binder must be built after the
 * content view is set, and unbind may run only once.
 */
package com.torvivo.worker.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torvivo.worker.R;
import com.torvivo.worker.util.SlideUnlockView;
import com.youth.banner.Banner;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private OrderDetailsActivity target;

    /**
     * Each clickable view is also kept here as a plain View. unbind nulls the activity's own
     * fields first and still needs these references to remove the listeners afterwards.
     */
    private View llBackClickTarget;
    private View tvOrderNoCopyClickTarget;
    private View llProjectLayoutFlagClickTarget;
    private View llTimeLayoutFlagClickTarget;
    private View llOrderLayoutFlagClickTarget;
    private View llCarLayoutFlagClickTarget;
    private View llStoreLayoutFlagClickTarget;
    private View tvStorePhoneClickTarget;
    private View llTwoProjectLayoutFlagClickTarget;
    private View ivNaviClickTarget;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have
        // called setContentView; otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Scratch holder reused for every clickable view, since each one needs the same object
        // passed to the field cast, the stored click target and setOnClickListener.
        View view;
        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
        // The description names both the field and onViewClicked, so a missing-view error reports
        // both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackClickTarget = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances and re-enables it on the next main-loop pass. So two taps landing in the same
        // frame, even on two different bound views, reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes here with itself as the argument, so onViewClicked
                // has to tell them apart by the id of v. A new clickable view needs a case there
                // as well as a binding here.
                target.onViewClicked(v);
            }
        });
        // Plain bindings like this one take no listener: findRequiredViewAsType looks up and casts
        // in one step, and the activity reads the field directly.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvProjectItemCount = Utils.findRequiredViewAsType(source, R.id.tv_project_item_count, "field 'tvProjectItemCount'", TextView.class);
        target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
        target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'ivTimeArrow'", ImageView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
        target.ivOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow, "field 'ivOrderArrow'", ImageView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // Clickable bindings follow the same three steps each time: find the raw view, cast it
        // into the activity field, then keep it as a click target before attaching the listener.
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        // Kept so unbind can still reach this view after target.tvOrderNoCopy has been nulled.
        tvOrderNoCopyClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderSendTime = Utils.findRequiredViewAsType(source, R.id.tv_order_send_time, "field 'tvOrderSendTime'", TextView.class);
        target.tvOrderReceiverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_time, "field 'tvOrderReceiverTime'", TextView.class);
        target.tvOrderPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_amount, "field 'tvOrderPayAmount'", TextView.class);
        target.ivCarArrow = Utils.findRequiredViewAsType(source, R.id.iv_car_arrow, "field 'ivCarArrow'", ImageView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
        target.tvCarSpecs = Utils.findRequiredViewAsType(source, R.id.tv_car_specs, "field 'tvCarSpecs'", TextView.class);
        target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
        target.tvCarGears = Utils.findRequiredViewAsType(source, R.id.tv_car_gears, "field 'tvCarGears'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.ivProjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_project_arrow, "field 'ivProjectArrow'", ImageView.class);
        target.llProjectLayout = Utils.findRequiredViewAsType(source, R.id.ll_project_layout, "field 'llProjectLayout'", LinearLayout.class);
        target.llTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time_layout, "field 'llTimeLayout'", LinearLayout.class);
        target.llOrderLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_layout, "field 'llOrderLayout'", LinearLayout.class);
        target.llCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_car_layout, "field 'llCarLayout'", LinearLayout.class);
        // The four *_flag views bound from here on each get a click listener, while the plain
        // ll*Layout fields bound just above get none. Only the flag views react to taps.
        view = Utils.findRequiredView(source, R.id.ll_project_layout_flag, "field 'llProjectLayoutFlag' and method 'onViewClicked'");
        target.llProjectLayoutFlag = Utils.castView(view, R.id.ll_project_layout_flag, "field 'llProjectLayoutFlag'", LinearLayout.class);
        llProjectLayoutFlagClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time_layout_flag, "field 'llTimeLayoutFlag' and method 'onViewClicked'");
        target.llTimeLayoutFlag = Utils.castView(view, R.id.ll_time_layout_flag, "field 'llTimeLayoutFlag'", LinearLayout.class);
        llTimeLayoutFlagClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_layout_flag, "field 'llOrderLayoutFlag' and method 'onViewClicked'");
        target.llOrderLayoutFlag = Utils.castView(view, R.id.ll_order_layout_flag, "field 'llOrderLayoutFlag'", LinearLayout.class);
        llOrderLayoutFlagClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_layout_flag, "field 'llCarLayoutFlag' and method 'onViewClicked'");
        target.llCarLayoutFlag = Utils.castView(view, R.id.ll_car_layout_flag, "field 'llCarLayoutFlag'", LinearLayout.class);
        llCarLayoutFlagClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The MapView is only stored; nothing in this binder forwards lifecycle calls to it.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsingLayout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        // Two separate SlideUnlockView fields are bound, each followed by its own QMUILinearLayout
        // field, and neither gets a click listener here.
        target.slideView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideView'", SlideUnlockView.class);
        target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", NestedScrollView.class);
        target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
        target.llSlide = Utils.findRequiredViewAsType(source, R.id.ll_slide, "field 'llSlide'", QMUILinearLayout.class);
        target.slideViewFinish = Utils.findRequiredViewAsType(source, R.id.slideViewFinish, "field 'slideViewFinish'", SlideUnlockView.class);
        target.llSlideFinish = Utils.findRequiredViewAsType(source, R.id.ll_slide_finish, "field 'llSlideFinish'", QMUILinearLayout.class);
        target.ivStoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_store_arrow, "field 'ivStoreArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_store_layout_flag, "field 'llStoreLayoutFlag' and method 'onViewClicked'");
        target.llStoreLayoutFlag = Utils.castView(view, R.id.ll_store_layout_flag, "field 'llStoreLayoutFlag'", LinearLayout.class);
        llStoreLayoutFlagClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tvStoreTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_store_phone, "field 'tvStorePhone' and method 'onViewClicked'");
        target.tvStorePhone = Utils.castView(view, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
        tvStorePhoneClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStoreLayout = Utils.findRequiredViewAsType(source, R.id.ll_store_layout, "field 'llStoreLayout'", LinearLayout.class);
        target.tvDistanceTime = Utils.findRequiredViewAsType(source, R.id.tv_distance_time, "field 'tvDistanceTime'", TextView.class);
        target.tvTwoOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_two_order_amount, "field 'tvTwoOrderAmount'", TextView.class);
        target.tvTwoProjectItemCount = Utils.findRequiredViewAsType(source, R.id.tv_two_project_item_count, "field 'tvTwoProjectItemCount'", TextView.class);
        target.ivTwoProjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_two_project_arrow, "field 'ivTwoProjectArrow'", ImageView.class);
        // The second project section gets its own flag view and listener, separate from
        // ll_project_layout_flag, with its own list and containers bound just below.
        view = Utils.findRequiredView(source, R.id.ll_two_project_layout_flag, "field 'llTwoProjectLayoutFlag' and method 'onViewClicked'");
        target.llTwoProjectLayoutFlag = Utils.castView(view, R.id.ll_two_project_layout_flag, "field 'llTwoProjectLayoutFlag'", LinearLayout.class);
        llTwoProjectLayoutFlagClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvTwoProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_two_project_item, "field 'rvTwoProjectItem'", RecyclerView.class);
        target.llTwoProjectLayout = Utils.findRequiredViewAsType(source, R.id.ll_two_project_layout, "field 'llTwoProjectLayout'", LinearLayout.class);
        target.llTwoProjectMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_two_project_main_layout, "field 'llTwoProjectMainLayout'", LinearLayout.class);
        // Last of the ten clickable views. Adding another one also needs a ClickTarget field and a
        // matching pair of lines at the end of unbind.
        view = Utils.findRequiredView(source, R.id.iv_navi, "field 'ivNavi' and method 'onViewClicked'");
        target.ivNavi = Utils.castView(view, R.id.iv_navi, "field 'ivNavi'", ImageView.class);
        ivNaviClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lookup order has no effect on behaviour, except in deciding which fields are already
        // set when a later lookup throws.
        target.llContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'llContentLayout'", LinearLayout.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        target.llMainCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_main_car_info, "field 'llMainCarInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second call fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so if a later step throws, another call is refused
        // rather than repeating partial work.
        this.target = null;

        // Nulling every bound field drops the activity's hold on the view tree. Any code that
        // reads these fields after unbind gets a NullPointerException.
        target.reButton = null;
        target.llBack = null;
        target.tvHeaderTitle = null;
        target.tvOrderTitle = null;
        target.banner = null;
        target.tvOrderDesc = null;
        target.tvOrderAmount = null;
        target.tvProjectItemCount = null;
        target.rvProjectItem = null;
        target.ivTimeArrow = null;
        target.tvAppointmentTime = null;
        target.tvArriveTime = null;
        target.ivOrderArrow = null;
        target.tvOrderState = null;
        target.tvOrderNo = null;
        target.tvOrderNoCopy = null;
        target.tvOrderSendTime = null;
        target.tvOrderReceiverTime = null;
        target.tvOrderPayAmount = null;
        target.ivCarArrow = null;
        target.tvCarPrice = null;
        target.tvCarBrand = null;
        target.tvCarSpecs = null;
        target.tvCarYear = null;
        target.tvCarGears = null;
        target.tvCarNumber = null;
        target.ivProjectArrow = null;
        target.llProjectLayout = null;
        target.llTimeLayout = null;
        target.llOrderLayout = null;
        target.llCarLayout = null;
        target.llProjectLayoutFlag = null;
        target.llTimeLayoutFlag = null;
        target.llOrderLayoutFlag = null;
        target.llCarLayoutFlag = null;
        target.mapView = null;
        target.collapsingLayout = null;
        target.appBar = null;
        target.slideView = null;
        target.nestScrollView = null;
        target.tvTimeDesc = null;
        target.llSlide = null;
        target.slideViewFinish = null;
        target.llSlideFinish = null;
        target.ivStoreArrow = null;
        target.llStoreLayoutFlag = null;
        target.tvStoreTime = null;
        target.tvStorePhone = null;
        target.llStoreLayout = null;
        target.tvDistanceTime = null;
        target.tvTwoOrderAmount = null;
        target.tvTwoProjectItemCount = null;
        target.ivTwoProjectArrow = null;
        target.llTwoProjectLayoutFlag = null;
        target.rvTwoProjectItem = null;
        target.llTwoProjectLayout = null;
        target.llTwoProjectMainLayout = null;
        target.ivNavi = null;
        target.llContentLayout = null;
        target.tvSendTime = null;
        target.llMainCarInfo = null;

        // Each anonymous listener captures target, so leaving them on the views would keep the
        // activity reachable through the view hierarchy. The stored click targets are used here
        // because the matching activity fields are already null.
        llBackClickTarget.setOnClickListener(null);
        llBackClickTarget = null;
        tvOrderNoCopyClickTarget.setOnClickListener(null);
        tvOrderNoCopyClickTarget = null;
        llProjectLayoutFlagClickTarget.setOnClickListener(null);
        llProjectLayoutFlagClickTarget = null;
        llTimeLayoutFlagClickTarget.setOnClickListener(null);
        llTimeLayoutFlagClickTarget = null;
        llOrderLayoutFlagClickTarget.setOnClickListener(null);
        llOrderLayoutFlagClickTarget = null;
        llCarLayoutFlagClickTarget.setOnClickListener(null);
        llCarLayoutFlagClickTarget = null;
        llStoreLayoutFlagClickTarget.setOnClickListener(null);
        llStoreLayoutFlagClickTarget = null;
        tvStorePhoneClickTarget.setOnClickListener(null);
        tvStorePhoneClickTarget = null;
        llTwoProjectLayoutFlagClickTarget.setOnClickListener(null);
        llTwoProjectLayoutFlagClickTarget = null;
        ivNaviClickTarget.setOnClickListener(null);
        // After this the binder holds no views and no activity and cannot be reused; binding again
        // needs a new binder.
        ivNaviClickTarget = null;
    }
}
