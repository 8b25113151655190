/*
 * Connects ResetPwdActivity's fields to its layout's views and sends clicks on the back row, both
 * password-visibility icons and the confirm button to one onViewClicked(View). The constructor
 * fills the fields and attaches listeners, and unbind clears both and may run only once.
 */
package com.torvivo.worker.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, where a null value marks the binding as already cleared.
   */
  private ResetPwdActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View llBackView;
  private View ivHideView;
  private View ivHideAgainView;
  private View tvSureView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches from the window's decor view, so the content view must already be set or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each of the four listeners passes the clicked view to the same onViewClicked, so the
    // activity must tell the sources apart by id; debouncing drops a second tap that lands before
    // the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'ivHide' and method 'onViewClicked'");
    target.ivHide = Utils.castView(view, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    ivHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_again, "field 'ivHideAgain' and method 'onViewClicked'");
    target.ivHideAgain = Utils.castView(view, R.id.iv_hide_again, "field 'ivHideAgain'", ImageView.class);
    ivHideAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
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
    ResetPwdActivity target = this.target;
    // A second unbind throws here rather than failing later on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.etPwd = null;
    target.ivHide = null;
    target.etPwdAgain = null;
    target.ivHideAgain = null;
    target.tvSure = null;

    // Removing listeners drops the anonymous classes' references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivHideView.setOnClickListener(null);
    ivHideView = null;
    ivHideAgainView.setOnClickListener(null);
    ivHideAgainView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
