/*
 * Connects a ChoiceProjectActivity to its layout. The constructor looks up seven views by id into
 * the activity's fields and routes clicks on the back row and the confirm text to onViewClicked,
 * and unbind reverses all of it. The two clickable views are also kept here so their listeners can
 * be removed later. Each lookup fails with an exception naming the field if its id is missing or
 * the view has another type.
 */
package com.torvivo.worker.home.activity;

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

public class ChoiceProjectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ChoiceProjectActivity target;

  private View llBackView;
  private View tvConfirmView;

  @UiThread
  public ChoiceProjectActivity_ViewBinding(ChoiceProjectActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceProjectActivity_ViewBinding(final ChoiceProjectActivity target, View source) {
    this.target = target;

    View view;
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps. Both clickable views share the
    // one onViewClicked handler, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.rvChoiceProject = Utils.findRequiredViewAsType(source, R.id.rv_choice_project, "field 'rvChoiceProject'", RecyclerView.class);
    target.rvChoiceProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_choice_project_item, "field 'rvChoiceProjectItem'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    ChoiceProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws the exception above.
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.rvChoiceProject = null;
    target.rvChoiceProjectItem = null;
    target.tvTotalAmount = null;
    target.tvConfirm = null;

    // Removing the listeners stops the views from keeping callbacks that reach the activity after
    // unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
