/*
 * Binds WalletActivity's seven view fields from its layout, sends clicks on the back, withdraw and
 * bill rows to onViewClicked, and undoes both in unbind. The three clickable views are kept in
 * their own fields because unbind needs them to remove listeners after the activity's fields are
 * nulled. A missing id or a wrong view type fails with an exception naming the field.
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

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torvivo.worker.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as cleared.
   */
  private WalletActivity target;

  private View llBackView;
  private View llTixianLayoutView;
  private View llBillView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    // findRequiredView followed by castView keeps the untyped view for the listener and the kept
    // reference while still type-checking the field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // All three listeners call the same onViewClicked, which switches on the view's id. The
    // debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.llWalletMoney = Utils.findRequiredViewAsType(source, R.id.ll_wallet_money, "field 'llWalletMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tixian_layout, "field 'llTixianLayout' and method 'onViewClicked'");
    target.llTixianLayout = Utils.castView(view, R.id.ll_tixian_layout, "field 'llTixianLayout'", LinearLayout.class);
    llTixianLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill, "field 'llBill' and method 'onViewClicked'");
    target.llBill = Utils.castView(view, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    llBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWalletIcon = Utils.findRequiredViewAsType(source, R.id.ll_wallet_icon, "field 'llWalletIcon'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws above before touching anything.
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.llWalletMoney = null;
    target.llTixianLayout = null;
    target.llBill = null;
    target.llWalletIcon = null;

    // Listeners are removed through the kept views because the activity's fields were nulled just
    // above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llTixianLayoutView.setOnClickListener(null);
    llTixianLayoutView = null;
    llBillView.setOnClickListener(null);
    llBillView = null;
  }
}
