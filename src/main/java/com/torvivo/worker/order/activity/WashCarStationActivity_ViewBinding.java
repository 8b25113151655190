/*
 * Links the four view fields of WashCarStationActivity to views in its layout, and sends debounced
 * clicks on the back row to the activity's no-argument onViewClicked. Construction binds
 * everything at once, and unbind reverses it and may be called only once.
 */
package com.torvivo.worker.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class WashCarStationActivity_ViewBinding implements Unbinder {
    private WashCarStationActivity target;

    private View llBackView;

    @UiThread
    public WashCarStationActivity_ViewBinding(WashCarStationActivity target) {
        // Searches the whole window through the decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WashCarStationActivity_ViewBinding(final WashCarStationActivity target, View source) {
        this.target = target;

        View view;
        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
        // Fetched untyped so the same view can be cast into llBack and also kept for unbind to
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked, which finishes the activity. The clicked
                // view is ignored.
                target.onViewClicked();
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.rvWashCarStationList = Utils.findRequiredViewAsType(source, R.id.rv_wash_car_station_list, "field 'rvWashCarStationList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WashCarStationActivity target = this.target;
        // A second unbind throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reButton = null;
        target.llBack = null;
        target.tvHeaderTitle = null;
        target.rvWashCarStationList = null;

        // Detaching the listener drops the view's reference to the anonymous listener that holds
        // the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
