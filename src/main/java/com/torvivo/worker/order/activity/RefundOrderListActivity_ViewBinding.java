/*
 * Looks up the views of RefundOrderListActivity in a source view, writes them into the activity's
 * fields and makes a click on the back row call the activity's no-argument onViewClicked. The
 * constructor that takes only the activity uses the window's decor view as the source, so it must
 * run after setContentView. unbind reverses this: it clears the fields, removes the click
 * listener, and succeeds only once per binding.
 */
package com.torvivo.worker.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class RefundOrderListActivity_ViewBinding implements Unbinder {
    private RefundOrderListActivity target;
    /**
     * Holds the back row only so unbind can remove the listener attached to it.
     */
    private View llBackView;

    @UiThread
    public RefundOrderListActivity_ViewBinding(RefundOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrderListActivity_ViewBinding(final RefundOrderListActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewPager'", ViewPager.class);
        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
        // findRequiredView throws if the id is missing from the source, so a layout without
        // ll_back fails at bind time with this description in the message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // Repeat taps that arrive before the main thread next runs are dropped, so onViewClicked
        // runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrderListActivity target = this.target;
        // target is cleared before the fields are reset, so a second call to unbind throws here
        // and does not clear anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.tabViewPager = null;
        target.reButton = null;
        target.llBack = null;
        target.tvHeaderTitle = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
