/*
 * Binds WantListStateFragment's rvProjectOrder to the rv_project_order view and clears it on
 * unbind.
 */
package com.torvivo.worker.home.fragment.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class WantListStateFragment_ViewBinding implements Unbinder {
  private WantListStateFragment target;

  @UiThread
  public WantListStateFragment_ViewBinding(WantListStateFragment target, View source) {
    this.target = target;

    // Throws at bind time if the inflated layout has no rv_project_order RecyclerView, so initView
    // never runs against a missing view.
    target.rvProjectOrder = Utils.findRequiredViewAsType(source, R.id.rv_project_order, "field 'rvProjectOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantListStateFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectOrder = null;
  }
}
