/*
 * Connects RegisterActivity's annotated fields and its onViewClicked handler to the views of the
 * inflated layout, and undoes that link on unbind. The constructor looks up each id under the
 * given root and stores the view on the target. For the seven clickable views it also keeps a
 * private reference and installs a listener that forwards to onViewClicked. unbind clears the
 * target fields and those listeners through the kept references, so it depends on the constructor
 * having run and may run only once.
 */
package com.torvivo.worker.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvSendView;

  private View ivHideView;

  private View ivHideAgainView;

  private View ivRegisterView;

  private View tvForgotPwdView;

  private View tvLoginView;

  private View tvRuleView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must already be set
    // when binding runs, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has another type; the quoted text names the
    // field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // Clickable views use findRequiredView and then castView, so the untyped view can also take
    // the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not, for example, fire two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_register, "field 'ivRegister' and method 'onViewClicked'");
    target.ivRegister = Utils.castView(view, R.id.iv_register, "field 'ivRegister'", TextView.class);
    ivRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onViewClicked'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header title is bound as a field only; it has no click handler, so no view reference is
    // kept for it.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds the null target and throws, because the first unbind cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target no longer holds these views, and any later use of the fields throws a
    // NullPointerException.
    target.etPhone = null;
    target.etSmsCode = null;
    target.tvSend = null;
    target.etPwd = null;
    target.ivHide = null;
    target.etPwdAgain = null;
    target.ivHideAgain = null;
    target.ivRegister = null;
    target.tvForgotPwd = null;
    target.tvLogin = null;
    target.tvRule = null;
    target.tvHeaderTitle = null;

    // Listeners are removed through the references the constructor kept, since the target's fields
    // are already null at this point.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivHideView.setOnClickListener(null);
    ivHideView = null;
    ivHideAgainView.setOnClickListener(null);
    ivHideAgainView = null;
    ivRegisterView.setOnClickListener(null);
    ivRegisterView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
