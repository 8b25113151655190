/*
 * Fills HomeActivity's four view fields by id and clears them again in unbind. No click listeners
 * are set, so unbind only nulls fields.
 */
package com.torvivo.worker.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivo.worker.R;
import com.torvivo.worker.util.view.AlphaTabView;
import com.torvivo.worker.util.view.AlphaTabsIndicator;
import com.torvivo.worker.util.view.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Looks the ids up from the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails here at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.no_scroll_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabView2 = Utils.findRequiredViewAsType(source, R.id.tab_view_2, "field 'tabView2'", AlphaTabView.class);
    target.tabView4 = Utils.findRequiredViewAsType(source, R.id.tab_view_4, "field 'tabView4'", AlphaTabView.class);
    target.alphaIndicator = Utils.findRequiredViewAsType(source, R.id.alpha_indicator, "field 'alphaIndicator'", AlphaTabsIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabView2 = null;
    target.tabView4 = null;
    target.alphaIndicator = null;
  }
}
