/*
 * Wires DiagnoseOrderActivity's views: the constructor looks up the header title, tab layout and
 * pager by id and stores them in the activity's fields. It also attaches a debounced click
 * listener to the back view that calls onViewClicked. unbind reverses this, clearing those fields
 * and the listener.
 */
package com.torvivo.worker.expert.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class DiagnoseOrderActivity_ViewBinding implements Unbinder {
  private DiagnoseOrderActivity target;

  private View llBackView;

  @UiThread
  public DiagnoseOrderActivity_ViewBinding(DiagnoseOrderActivity target) {
    // With no view given, lookups search the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseOrderActivity_ViewBinding(final DiagnoseOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and its
    // message names the field.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseOrderActivity target = this.target;
    // A second unbind call finds target null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tabLayout = null;
    target.tabViewPager = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
