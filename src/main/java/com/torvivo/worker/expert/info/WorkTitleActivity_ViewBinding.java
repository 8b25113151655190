/*
 * Binds WorkTitleActivity's header title, add button and list into its fields. Clicks on the add
 * button and on the back area are forwarded to setOnClicks. unbind clears the fields and detaches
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

public class WorkTitleActivity_ViewBinding implements Unbinder {
  private WorkTitleActivity target;

  private View rightBtnView;

  private View llBackView;

  @UiThread
  public WorkTitleActivity_ViewBinding(WorkTitleActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTitleActivity_ViewBinding(final WorkTitleActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // One lookup serves rightBtn both as a typed field and as a click source that is stored for
    // unbinding.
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
    // The activity has no field for ll_back. It is kept here only so unbind can remove its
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
    WorkTitleActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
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
