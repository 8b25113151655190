/*
 * Binds CompleteUserInfoActivity's layout to its fields and routes clicks on three views to its
 * onViewClicked. The constructor looks up every view once and stores it in the target; it also
 * keeps the three clickable views itself so unbind can detach their listeners. unbind then nulls
 * every target field and may be called only once per binding.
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

import com.facebook.drawee.view.SimpleDraweeView;

import com.torvivo.worker.R;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CompleteUserInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set on this view.
   */
  private View llBackView;
  private View tvModifyView;
  private View llLogoView;

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
    // With no root given, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a second click until the main looper has run after the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, which receives the clicked view itself.
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_logo, "field 'llLogo' and method 'onViewClicked'");
    target.llLogo = Utils.castView(view, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    llLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.llChoiceStore = Utils.findRequiredViewAsType(source, R.id.ll_choice_store, "field 'llChoiceStore'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llWorkType = Utils.findRequiredViewAsType(source, R.id.ll_work_type, "field 'llWorkType'", LinearLayout.class);
    target.ivWorkTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivWorkTypeArrow'", ImageView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.llWorkGrade = Utils.findRequiredViewAsType(source, R.id.ll_work_grade, "field 'llWorkGrade'", LinearLayout.class);
    target.tvWorkGrade = Utils.findRequiredViewAsType(source, R.id.tv_work_grade, "field 'tvWorkGrade'", TextView.class);
    // Views bound without a click listener are only stored in the target, and unbind just clears
    // them.
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserInfoActivity target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvHeaderTitle = null;
    target.tvModify = null;
    target.ivStoreLogo = null;
    target.llLogo = null;
    target.llUserName = null;
    target.etUserName = null;
    target.llChoiceStore = null;
    target.tvStoreName = null;
    target.llWorkType = null;
    target.ivWorkTypeArrow = null;
    target.tvWorkType = null;
    target.llWorkGrade = null;
    target.tvWorkGrade = null;
    target.reButton = null;

    // Listeners are removed so the views no longer reach the target after it is released.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    llLogoView.setOnClickListener(null);
    llLogoView = null;
  }
}
