/*
 * Looks up the RecyclerView in the fragment's inflated layout and sets the fragment's field; the
 * fragment keeps this object as its Unbinder.
 */
package com.torvivo.worker.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

/**
 * Fills rvWashCarOrder from the inflated layout; unbind clears it again.
 */
public class FreeOrderStateFragment_ViewBinding implements Unbinder {
  private FreeOrderStateFragment target;

  @UiThread
  public FreeOrderStateFragment_ViewBinding(FreeOrderStateFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.rvWashCarOrder = Utils.findRequiredViewAsType(source, R.id.rv_wash_car_order, "field 'rvWashCarOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeOrderStateFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWashCarOrder = null;
  }
}
