/*
 * Connects ChoiceWorkerActivity's annotated fields to the views in its layout and routes clicks on
 * the back and confirm views to the activity's onViewClicked. Binding happens in the constructor,
 * against a given root view or the window's decor view. unbind reverses it: it nulls the fields,
 * removes the two click listeners, and refuses a second call.
 */
package com.torvivo.worker.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class ChoiceWorkerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ChoiceWorkerActivity target;

  /**
   * Kept only so unbind can detach the click listeners it attached.
   */
  private View llBackView;
  private View tvSureNumView;

  @UiThread
  public ChoiceWorkerActivity_ViewBinding(ChoiceWorkerActivity target) {
    // Uses the activity window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceWorkerActivity_ViewBinding(final ChoiceWorkerActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws instead of leaving the field null; the
    // quoted text names the field in the error.
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.rvWorkerList = Utils.findRequiredViewAsType(source, R.id.rv_worker_list, "field 'rvWorkerList'", RecyclerView.class);
    target.tvChoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_choice_num, "field 'tvChoiceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_num, "field 'tvSureNum' and method 'onViewClicked'");
    target.tvSureNum = Utils.castView(view, R.id.tv_sure_num, "field 'tvSureNum'", TextView.class);
    tvSureNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceWorkerActivity target = this.target;
    // A second unbind throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.rvWorkerList = null;
    target.tvChoiceNum = null;
    target.tvSureNum = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSureNumView.setOnClickListener(null);
    tvSureNumView = null;
  }
}
