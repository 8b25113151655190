/*
 * Binds a ProfessionalResumeActivity: the title text and the RecyclerView become fields of the
 * activity, and the back, register and add-resume views send their clicks to its onClicks(View).
 * Those three views are held here only so unbind() can detach their listeners. unbind() clears
 * fields and listeners and throws if called again.
 */
package com.torvivo.worker.expert.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import com.torvivo.worker.R;

public class ProfessionalResumeActivity_ViewBinding implements Unbinder {
  private ProfessionalResumeActivity target;

  private View viewllBack;
  private View viewivRegister;
  private View viewaddResumeRl;

  @UiThread
  public ProfessionalResumeActivity_ViewBinding(ProfessionalResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalResumeActivity_ViewBinding(final ProfessionalResumeActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // The view id is listview while the field is listView; the message text names the field for
    // the error thrown when the view is missing.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClicks'");
    viewllBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // iv_register and addResumeRl have no fields in the activity; only their click handlers are
    // bound, so only this object refers to them.
    view = Utils.findRequiredView(source, R.id.iv_register, "method 'onClicks'");
    viewivRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addResumeRl, "method 'onClicks'");
    viewaddResumeRl = view;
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
    ProfessionalResumeActivity target = this.target;
    // A null target means unbind() already ran once, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.listView = null;

    viewllBack.setOnClickListener(null);
    viewllBack = null;
    viewivRegister.setOnClickListener(null);
    viewivRegister = null;
    viewaddResumeRl.setOnClickListener(null);
    viewaddResumeRl = null;
  }
}
