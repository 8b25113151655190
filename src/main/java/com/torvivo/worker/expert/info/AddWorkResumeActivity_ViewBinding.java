/*
 * Binds the views of an AddWorkResumeActivity. The constructor looks up each required view by id,
 * casts it into the activity's fields, and routes clicks on the start time, end time, right button
 * and back views to the activity's onClicks(View). The clickable views are also kept here so
 * unbind() can take their listeners off. unbind() clears the activity's fields and these
 * listeners, and a second call throws.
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

public class AddWorkResumeActivity_ViewBinding implements Unbinder {
  private AddWorkResumeActivity target;

  private View viewllBack;
  private View viewrightBtn;
  private View viewendTimeTv;
  private View viewstartTimeTv;

  @UiThread
  public AddWorkResumeActivity_ViewBinding(AddWorkResumeActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkResumeActivity_ViewBinding(final AddWorkResumeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the text
    // names the field in that error.
    target.companyNameEd = Utils.findRequiredViewAsType(source, R.id.companyNameEd, "field 'companyNameEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.startTimeTv, "field 'startTimeTv' and method 'onClicks'");
    target.startTimeTv = Utils.castView(view, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    viewstartTimeTv = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on one already handled, so a
    // double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv' and method 'onClicks'");
    target.endTimeTv = Utils.castView(view, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    viewendTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.workNameEd = Utils.findRequiredViewAsType(source, R.id.workNameEd, "field 'workNameEd'", EditText.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClicks'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    viewrightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.textNumTv, "field 'textNumTv'", TextView.class);
    target.descriptionEd = Utils.findRequiredViewAsType(source, R.id.descriptionEd, "field 'descriptionEd'", EditText.class);
    // The back view gets only a click handler and no activity field, so this binding holds the
    // only reference needed for unbind().
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClicks'");
    viewllBack = view;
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
    AddWorkResumeActivity target = this.target;
    // target serves as the bound flag: it is null after the first unbind(), so a repeat call fails
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameEd = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.workNameEd = null;
    target.tvHeaderTitle = null;
    target.rightBtn = null;
    target.textNumTv = null;
    target.descriptionEd = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    viewllBack.setOnClickListener(null);
    viewllBack = null;
    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;
    viewendTimeTv.setOnClickListener(null);
    viewendTimeTv = null;
    viewstartTimeTv.setOnClickListener(null);
    viewstartTimeTv = null;
  }
}
