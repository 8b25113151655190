/*
 * Binds WantListFragment's header title, tab layout and pager by id, failing at bind time if any
 * view is missing or of the wrong type. unbind nulls those fields, and throws if called a second
 * time.
 */
package com.torvivo.worker.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivo.worker.R;
import com.torvivo.worker.util.view.NoScrollViewPager;

public class WantListFragment_ViewBinding implements Unbinder {
  private WantListFragment target;

  @UiThread
  public WantListFragment_ViewBinding(WantListFragment target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used, so the guard above rejects a repeat
    // call.
    this.target = null;

    target.tvHeaderTitle = null;
    target.tabLayout = null;
    target.tabViewPager = null;
  }
}
