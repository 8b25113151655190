/*
 * Binds WorkResumeActivity's header title, add button and list into its fields. Clicks on the add
 * button and on the back area are routed to setOnClicks. unbind clears the fields and detaches
 * both listeners, and it may be called only once.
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

public class WorkResumeActivity_ViewBinding implements Unbinder {
  private WorkResumeActivity target;

  private View rightBtnView;

  private View llBackView;

  @UiThread
  public WorkResumeActivity_ViewBinding(WorkResumeActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkResumeActivity_ViewBinding(final WorkResumeActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // rightBtn is both a bound field and a click source. A single lookup feeds the typed field,
    // the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'setOnClicks'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    // ll_back has no field in the activity and is stored here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'setOnClicks'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkResumeActivity target = this.target;
    // A repeat call finds a null target and throws, instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.rightBtn = null;
    target.listview = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
