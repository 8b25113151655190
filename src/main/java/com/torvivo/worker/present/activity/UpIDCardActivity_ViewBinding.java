/*
 * Connects UpIDCardActivity to its layout through ButterKnife. The constructor finds each view by
 * id and assigns the activity's fields. It sends clicks on the back area, the two card areas and
 * the submit text to onViewClicked, which tells them apart by view id. unbind nulls the eight
 * fields and removes the four listeners, and it may run only once.
 */
package com.torvivo.worker.present.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;

public class UpIDCardActivity_ViewBinding implements Unbinder {
  private UpIDCardActivity target;

  private View llBackView;

  private View rlIdcardView;

  private View rlIdcardBackView;

  private View tvBtView;

  @UiThread
  public UpIDCardActivity_ViewBinding(UpIDCardActivity target) {
    // The search starts from the window's decor view, so ButterKnife.bind in onCreate must come
    // after setContentView, as it does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpIDCardActivity_ViewBinding(final UpIDCardActivity target, View source) {
    this.target = target;

    View view;
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    // The message names both the field and the click method, so a missing ll_back view reports
    // both in the thrown exception.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_idcard, "field 'rlIdcard' and method 'onViewClicked'");
    target.rlIdcard = Utils.castView(view, R.id.rl_idcard, "field 'rlIdcard'", RelativeLayout.class);
    rlIdcardView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap on a card area reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idcard_back, "field 'rlIdcardBack' and method 'onViewClicked'");
    target.rlIdcardBack = Utils.castView(view, R.id.rl_idcard_back, "field 'rlIdcardBack'", RelativeLayout.class);
    rlIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both image views are checked as SimpleDraweeView, so a layout using a plain ImageView for
    // these ids would fail at bind time.
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'ivIdCard'", SimpleDraweeView.class);
    target.ivIdCardback = Utils.findRequiredViewAsType(source, R.id.iv_id_cardback, "field 'ivIdCardback'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
    target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
    tvBtView = view;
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
    UpIDCardActivity target = this.target;
    // target serves as the bound flag, so once it is cleared a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.rlIdcard = null;
    target.rlIdcardBack = null;
    target.ivIdCard = null;
    target.ivIdCardback = null;
    target.tvBt = null;

    // Removing the listeners drops their captured reference to the activity, and nulling the
    // stored views leaves this object holding no part of the layout.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlIdcardView.setOnClickListener(null);
    rlIdcardView = null;
    rlIdcardBackView.setOnClickListener(null);
    rlIdcardBackView = null;
    tvBtView.setOnClickListener(null);
    tvBtView = null;
  }
}
