/*
 * Connects the view fields of WashCarOrderDetailsActivity to views looked up by id in a layout
 * tree, and routes clicks from five of those views to the activity's onViewClicked(View). The
 * two-argument constructor fills every field at once and fails fast if an id is missing or holds
 * the wrong view type. The one-argument form searches the activity's window decor view. References
 * to the five clickable views are kept on this object so that unbind can later detach their
 * listeners. unbind may run only once, and afterwards every bound field on the activity is null.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torvivo.worker.R;
import com.torvivo.worker.util.SlideUnlockView;

public class WashCarOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    private WashCarOrderDetailsActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners. The activity holds
     * its own typed references to the same views, and those are nulled separately.
     */
    private View llBackView;
    private View llTimeLayoutFlagView;
    private View llOrderLayoutFlagView;
    private View tvOrderNoCopyView;
    private View llCarLayoutFlagView;

    @UiThread
    public WashCarOrderDetailsActivity_ViewBinding(WashCarOrderDetailsActivity target) {
        // Searching from the decor view covers the whole window, so this form works only after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WashCarOrderDetailsActivity_ViewBinding(final WashCarOrderDetailsActivity target, View source) {
        this.target = target;

        // Scratch reference, reused for each view that needs both a typed field and a click
        // listener.
        View view;
        // Throws an IllegalStateException naming the quoted description if the id is missing from
        // source or the view is not an ImageView. A layout mismatch therefore shows up at bind
        // time rather than as a later NullPointerException.
        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
        // Looked up untyped first, so the same instance can be cast into the field and also kept
        // for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout and reports a mismatch using the
        // field description.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been released on the next main-thread pass, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five click handlers pass the clicked view to the same onViewClicked(View),
                // so the activity must tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsingLayout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", SimpleDraweeView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'ivTimeArrow'", ImageView.class);
        // Second of the views sharing the handler. It goes through the same lookup, cast and
        // listener steps as llBack.
        view = Utils.findRequiredView(source, R.id.ll_time_layout_flag, "field 'llTimeLayoutFlag' and method 'onViewClicked'");
        target.llTimeLayoutFlag = Utils.castView(view, R.id.ll_time_layout_flag, "field 'llTimeLayoutFlag'", LinearLayout.class);
        llTimeLayoutFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.llTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time_layout, "field 'llTimeLayout'", LinearLayout.class);
        target.ivOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow, "field 'ivOrderArrow'", ImageView.class);
        // Third shared-handler view, for the order section's header row.
        view = Utils.findRequiredView(source, R.id.ll_order_layout_flag, "field 'llOrderLayoutFlag' and method 'onViewClicked'");
        target.llOrderLayoutFlag = Utils.castView(view, R.id.ll_order_layout_flag, "field 'llOrderLayoutFlag'", LinearLayout.class);
        llOrderLayoutFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // This clickable view is a TextView rather than a LinearLayout, so castView checks it
        // against TextView.
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderSendTime = Utils.findRequiredViewAsType(source, R.id.tv_order_send_time, "field 'tvOrderSendTime'", TextView.class);
        target.tvOrderReceiverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_time, "field 'tvOrderReceiverTime'", TextView.class);
        target.tvOrderPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_amount, "field 'tvOrderPayAmount'", TextView.class);
        target.llOrderLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_layout, "field 'llOrderLayout'", LinearLayout.class);
        target.ivCarArrow = Utils.findRequiredViewAsType(source, R.id.iv_car_arrow, "field 'ivCarArrow'", ImageView.class);
        // Fifth and last shared-handler view. Its cached reference is also released in unbind.
        view = Utils.findRequiredView(source, R.id.ll_car_layout_flag, "field 'llCarLayoutFlag' and method 'onViewClicked'");
        target.llCarLayoutFlag = Utils.castView(view, R.id.ll_car_layout_flag, "field 'llCarLayoutFlag'", LinearLayout.class);
        llCarLayoutFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", NestedScrollView.class);
        // Two separate SlideUnlockView instances, slideView and slideViewFinish, each with its own
        // QMUILinearLayout container. Both ids must exist in the layout, or binding throws.
        target.slideView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideView'", SlideUnlockView.class);
        target.llSlide = Utils.findRequiredViewAsType(source, R.id.ll_slide, "field 'llSlide'", QMUILinearLayout.class);
        target.rvWorkerItem = Utils.findRequiredViewAsType(source, R.id.rv_worker_item, "field 'rvWorkerItem'", RecyclerView.class);
        target.slideViewFinish = Utils.findRequiredViewAsType(source, R.id.slideViewFinish, "field 'slideViewFinish'", SlideUnlockView.class);
        target.llSlideFinish = Utils.findRequiredViewAsType(source, R.id.ll_slide_finish, "field 'llSlideFinish'", QMUILinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WashCarOrderDetailsActivity target = this.target;
        // A second call finds target already null and fails here before touching any field, so
        // unbind cannot safely be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call is rejected by the check above.
        this.target = null;

        // Nulls every activity field the constructor set, so the activity can no longer reach
        // these views after unbinding.
        target.reButton = null;
        target.llBack = null;
        target.tvHeaderTitle = null;
        target.tvOrderTitle = null;
        target.tvTimeDesc = null;
        target.mapView = null;
        target.collapsingLayout = null;
        target.appBar = null;
        target.tvUserName = null;
        target.ivCarImg = null;
        target.tvCarName = null;
        target.tvDistance = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.ivTimeArrow = null;
        target.llTimeLayoutFlag = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llTimeLayout = null;
        target.ivOrderArrow = null;
        target.llOrderLayoutFlag = null;
        target.tvOrderState = null;
        target.tvOrderNo = null;
        target.tvOrderNoCopy = null;
        target.tvOrderSendTime = null;
        target.tvOrderReceiverTime = null;
        target.tvOrderPayAmount = null;
        target.llOrderLayout = null;
        target.ivCarArrow = null;
        target.llCarLayoutFlag = null;
        target.nestScrollView = null;
        target.slideView = null;
        target.llSlide = null;
        target.rvWorkerItem = null;
        target.slideViewFinish = null;
        target.llSlideFinish = null;

        // Removing the listeners releases each view's hold on its anonymous listener, which
        // captures the activity. The cached view references are then dropped as well.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llTimeLayoutFlagView.setOnClickListener(null);
        llTimeLayoutFlagView = null;
        llOrderLayoutFlagView.setOnClickListener(null);
        llOrderLayoutFlagView = null;
        tvOrderNoCopyView.setOnClickListener(null);
        tvOrderNoCopyView = null;
        llCarLayoutFlagView.setOnClickListener(null);
        llCarLayoutFlagView = null;
    }
}
