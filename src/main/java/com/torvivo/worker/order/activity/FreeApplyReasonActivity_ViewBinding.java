/*
 * Connects FreeApplyReasonActivity's view fields to views found by id, and clears them again. The
 * constructor looks up each required view in source and casts it into the target's field. It gives
 * back, copy, disagree and agree a debounced listener that calls target.onViewClicked, and keeps
 * those four views here. unbind then nulls the target's fields, removes the four listeners, and
 * may be called only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.util.StarBar;

import com.torvivo.worker.R;

public class FreeApplyReasonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it as the sign that the bindings are
   * still live.
   */
  private FreeApplyReasonActivity target;

  /**
   * Kept apart from the target's fields because unbind clears those first and still needs these to
   * remove the listeners.
   */
  private View viewllBack;
  private View viewtvAgree;
  private View viewtvDisagree;
  private View viewtvOrderNoCopy;

  @UiThread
  public FreeApplyReasonActivity_ViewBinding(FreeApplyReasonActivity target) {
    // Uses the window's decor view as source, so setContentView must have run first; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeApplyReasonActivity_ViewBinding(final FreeApplyReasonActivity target, View source) {
    this.target = target;

    // Reused for the four clickable views: each is looked up, cast into its field, stored below
    // and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is not under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewllBack = view;
    // Each listener forwards the clicked view, so onViewClicked tells back, copy, disagree and
    // agree apart by its id; debouncing keeps a rapid repeated tap from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.star_bar, "field 'starBar'", StarBar.class);
    target.tvStarScore = Utils.findRequiredViewAsType(source, R.id.tv_star_score, "field 'tvStarScore'", TextView.class);
    target.tvMainReason = Utils.findRequiredViewAsType(source, R.id.tv_main_reason, "field 'tvMainReason'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.rvReasonTag = Utils.findRequiredViewAsType(source, R.id.rv_reason_tag, "field 'rvReasonTag'", RecyclerView.class);
    target.rvReasonImg = Utils.findRequiredViewAsType(source, R.id.rv_reason_img, "field 'rvReasonImg'", RecyclerView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    viewtvOrderNoCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    viewtvDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    viewtvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a missing tv_order_state throws after the four listeners are
    // already set.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeApplyReasonActivity target = this.target;
    // A second call throws IllegalStateException rather than doing nothing, so unbind must run
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // After this the activity must not use these fields, since any access gives null.
    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.ivUserLogo = null;
    target.tvUserName = null;
    target.starBar = null;
    target.tvStarScore = null;
    target.tvMainReason = null;
    target.tvReason = null;
    target.rvReasonTag = null;
    target.rvReasonImg = null;
    target.tvOrderNo = null;
    target.tvOrderNoCopy = null;
    target.tvRefundApplyTime = null;
    target.tvOrderMoney = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.tvOrderState = null;

    viewllBack.setOnClickListener(null);
    viewllBack = null;
    viewtvAgree.setOnClickListener(null);
    viewtvAgree = null;
    viewtvDisagree.setOnClickListener(null);
    viewtvDisagree = null;
    viewtvOrderNoCopy.setOnClickListener(null);
    viewtvOrderNoCopy = null;
  }
}
