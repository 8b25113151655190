/*
 * Looks up WashCarOrderActivity's tab strip, pager, header views and back row in a source view and
 * writes them into the activity's fields. A click on the back row calls the activity's no-argument
 * onViewClicked. The constructor that takes only the activity uses the window's decor view, so it
 * must run after setContentView. unbind clears the fields and the back-row listener, and it
 * succeeds only once.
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

public class WashCarOrderActivity_ViewBinding implements Unbinder {
    private WashCarOrderActivity target;
    /**
     * Holds the back row only so unbind can remove its listener.
     */
    private View llBackView;

    @UiThread
    public WashCarOrderActivity_ViewBinding(WashCarOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WashCarOrderActivity_ViewBinding(final WashCarOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewPager'", ViewPager.class);
        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
        // The back row is found once, kept untyped for unbind, and cast into llBack. A missing id
        // or a wrong widget type throws with this description.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // Repeat taps that arrive before the main thread next runs are dropped, so the activity is
        // finished once per burst.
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
        WashCarOrderActivity target = this.target;
        // target is nulled first, so a second call to unbind throws here.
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
