/*
 * Connects SettingActivity's six annotated fields to views in its layout and attaches debouncing
 * click listeners to four of them, each forwarding to onViewClicked. The one-argument constructor
 * searches from the window's decor view. unbind nulls the fields, removes the four listeners and
 * throws if called twice.
 */
package com.torvivo.worker.store.activity;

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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Untyped references to the clickable views, kept only to remove their listeners in unbind.
   */
  private View llBackView;
  private View llChangePwdView;
  private View tvLoginExitView;
  private View llAboutUsView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view, so it needs setContentView to have run; SettingActivity.onCreate binds
    // right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Bound without a listener; the back action is handled through ll_back.
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's captured target, which stays set after unbind; removing the
        // listener is what ends these calls.
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    llChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout view; its click leads to the confirmation dialog in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_login_exit, "field 'tvLoginExit' and method 'onViewClicked'");
    target.tvLoginExit = Utils.castView(view, R.id.tv_login_exit, "field 'tvLoginExit'", TextView.class);
    tvLoginExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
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
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.llChangePwd = null;
    target.tvLoginExit = null;
    target.llAboutUs = null;

    // Listeners are detached before the references are dropped, so clicks no longer reach the
    // activity once unbound.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    tvLoginExitView.setOnClickListener(null);
    tvLoginExitView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
  }
}
