/*
 * Connects ProjectOrderActivity's header, tab layout, pager and back-row fields to views found by
 * id in its layout, and sends back-row clicks to the activity's no-argument onViewClicked. The
 * constructor throws if a required view is missing or has the wrong type. unbind clears every
 * bound field and the single click listener, and it fails if called a second time.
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

public class ProjectOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here means the bindings are already cleared.
   */
  private ProjectOrderActivity target;

  /**
   * Only the back row gets a listener, so it is the only view kept for unbind to detach.
   */
  private View llBackView;

  @UiThread
  public ProjectOrderActivity_ViewBinding(ProjectOrderActivity target) {
    // The decor view is the lookup root, so this constructor needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectOrderActivity_ViewBinding(final ProjectOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewPager'", ViewPager.class);
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    // findRequiredView is used here instead of findRequiredViewAsType because the raw view is also
    // needed for the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectOrderActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tabLayout = null;
    target.tabViewPager = null;
    target.reButton = null;
    target.llBack = null;

    // Removing the listener drops its captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
