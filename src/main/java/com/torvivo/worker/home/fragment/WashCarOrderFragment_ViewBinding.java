/*
 * Binds WashCarOrderFragment's view fields and click handling to a layout root. The constructor
 * looks up each view by id, failing if one is missing or of the wrong type. Clicks on the grab
 * tab, the take tab and the refresh button go to the fragment's onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the fragment's fields and detaching the listeners,
 * and it may run only once.
 */
package com.torvivo.worker.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class WashCarOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private WashCarOrderFragment target;

  /**
   * Kept so that unbind can remove the listeners; ll_refresh has no field on the fragment, so only
   * this binding holds that view.
   */
  private View llGrabOrderView;

  private View llTakeOrderView;

  private View llRefreshView;

  @UiThread
  public WashCarOrderFragment_ViewBinding(final WashCarOrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvGrabOrder = Utils.findRequiredViewAsType(source, R.id.tv_grab_order, "field 'tvGrabOrder'", TextView.class);
    target.viewGrabOrderLine = Utils.findRequiredView(source, R.id.view_grab_order_line, "field 'viewGrabOrderLine'");
    target.tvTakeOrder = Utils.findRequiredViewAsType(source, R.id.tv_take_order, "field 'tvTakeOrder'", TextView.class);
    target.viewTakeOrderLine = Utils.findRequiredView(source, R.id.view_take_order_line, "field 'viewTakeOrderLine'");
    target.rvWashCarOrder = Utils.findRequiredViewAsType(source, R.id.rv_wash_car_order, "field 'rvWashCarOrder'", RecyclerView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.ll_grab_order, "field 'llGrabOrder' and method 'onViewClicked'");
    target.llGrabOrder = Utils.castView(view, R.id.ll_grab_order, "field 'llGrabOrder'", LinearLayout.class);
    llGrabOrderView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_order, "field 'llTakeOrder' and method 'onViewClicked'");
    target.llTakeOrder = Utils.castView(view, R.id.ll_take_order, "field 'llTakeOrder'", LinearLayout.class);
    llTakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_refresh is looked up only for its click handler, with no cast, since no typed field
    // receives it.
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onViewClicked'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarOrderFragment target = this.target;
    // A second unbind throws here instead of reaching the listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvGrabOrder = null;
    target.viewGrabOrderLine = null;
    target.tvTakeOrder = null;
    target.viewTakeOrderLine = null;
    target.rvWashCarOrder = null;
    target.llGrabOrder = null;
    target.llTakeOrder = null;

    // Listeners are removed so the views no longer hold the anonymous handlers, which reference
    // the fragment.
    llGrabOrderView.setOnClickListener(null);
    llGrabOrderView = null;
    llTakeOrderView.setOnClickListener(null);
    llTakeOrderView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
