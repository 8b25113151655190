/*
 * Butter Knife binding for WithdrawDetailActivity. It looks up every required view in the detail
 * layout and assigns it to the activity's fields. It wires the back view to the activity's
 * no-argument onViewClicked, and unbind clears all of these references.
 */
package com.torvivo.worker.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  private View viewLlBack;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // Uses the activity's decor view as the search root; each lookup is required, so an id missing
    // from the layout stops binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    // The lookup is done once as a plain View, kept for unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so the back
    // view does not run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvWithdrawState = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_state, "field 'tvWithdrawState'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Looked up without a cast because the field is a plain View and is only used for its
    // background colour.
    target.viewArrival = Utils.findRequiredView(source, R.id.view_arrival, "field 'viewArrival'");
    target.ivArrival = Utils.findRequiredViewAsType(source, R.id.iv_arrival, "field 'ivArrival'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the activity is released even though the field resets below run
    // on a local copy.
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.tvWithdrawTip = null;
    target.tvWithdrawMoney = null;
    target.tvWithdrawState = null;
    target.tvApplyTime = null;
    target.tvDealTime = null;
    target.tvFinishTime = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;
    target.viewArrival = null;
    target.ivArrival = null;

    // Only the back view received a listener, so it is the only one to detach here.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
