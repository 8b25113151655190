/*
 * Connects AddSkillActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, stores it on the activity, and routes clicks on the save button and
 * back area to onClicks. unbind reverses all of this. The binder keeps the activity and the two
 * clicked views so unbind can null the fields and detach the listeners; a second unbind throws
 * because target is already null.
 */
package com.torvivo.worker.expert.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class AddSkillActivity_ViewBinding implements Unbinder {
  private AddSkillActivity target;

  private View rightBtnView;

  private View llBackView;

  @UiThread
  public AddSkillActivity_ViewBinding(AddSkillActivity target) {
    // Uses the window's decor view as the search root, which finds the views only after
    // setContentView has run. That is why ButterKnife.bind comes after it in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSkillActivity_ViewBinding(final AddSkillActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // The same view serves as both a field and a click source, so it is kept in rightBtnView for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClicks'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.numLeftTv = Utils.findRequiredViewAsType(source, R.id.numLeftTv, "field 'numLeftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", EditText.class);
    target.skillDescriptionEd = Utils.findRequiredViewAsType(source, R.id.skillDescriptionEd, "field 'skillDescriptionEd'", EditText.class);
    // ll_back has a click binding but no field, so the view is kept only in llBackView.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClicks'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSkillActivity target = this.target;
    // Clears the target first, so any later call fails here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.rightBtn = null;
    target.numLeftTv = null;
    target.titleTv = null;
    target.skillDescriptionEd = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
