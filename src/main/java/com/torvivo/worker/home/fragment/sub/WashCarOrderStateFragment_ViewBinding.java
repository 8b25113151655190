/*
 * Binds WashCarOrderStateFragment's rvWashCarOrder to the rv_wash_car_order view and clears it on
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

public class WashCarOrderStateFragment_ViewBinding implements Unbinder {
  private WashCarOrderStateFragment target;

  @UiThread
  public WashCarOrderStateFragment_ViewBinding(WashCarOrderStateFragment target, View source) {
    this.target = target;

    // Looks up rv_wash_car_order in the inflated layout and casts it to RecyclerView, failing at
    // bind time if it is absent.
    target.rvWashCarOrder = Utils.findRequiredViewAsType(source, R.id.rv_wash_car_order, "field 'rvWashCarOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarOrderStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the field null, so any use of it after onDestroyView fails.
    target.rvWashCarOrder = null;
  }
}
