/*
 * Binds a SpecialInfoActivity's views and clicks. The constructor finds three RecyclerViews and
 * the header TextView by id and stores them in the activity's fields. It then attaches debounced
 * click listeners to five views, and every one of them forwards to the activity's onClicks. Each
 * lookup is a required one, so the constructor throws if the layout lacks any of these ids. unbind
 * reverses all of this exactly once: it nulls the activity's fields, detaches every listener and
 * drops the views it held. A second call throws.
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

public class SpecialInfoActivity_ViewBinding implements Unbinder {
  private SpecialInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners. The activity gets
   * no field for them, so onClicks must tell them apart by the id of the view it receives.
   */
  private View llBackView;

  private View awardRlView;

  private View skillRlView;

  private View workInfoRlView;

  private View ivRegisterView;

  @UiThread
  public SpecialInfoActivity_ViewBinding(SpecialInfoActivity target) {
    // The window's decor view is the search root, so an id anywhere in the activity's hierarchy
    // can be found. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialInfoActivity_ViewBinding(final SpecialInfoActivity target, View source) {
    this.target = target;

    View view;
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", RecyclerView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", RecyclerView.class);
    target.listview3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listview3'", RecyclerView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClicks'");
    llBackView = view;
    // The debouncing base class drops a repeat click that arrives before the previous one has been
    // handled. Rapid taps therefore don't reach onClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workInfoRl, "method 'onClicks'");
    workInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awardRl, "method 'onClicks'");
    awardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skillRl, "method 'onClicks'");
    skillRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register, "method 'onClicks'");
    ivRegisterView = view;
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
    SpecialInfoActivity target = this.target;
    // A null target means unbind already ran. Throwing here makes a double unbind fail loudly
    // instead of calling setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the guard above trips on any later
    // call.
    this.target = null;

    target.listview1 = null;
    target.listview2 = null;
    target.listview3 = null;
    target.tvHeaderTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    workInfoRlView.setOnClickListener(null);
    workInfoRlView = null;
    awardRlView.setOnClickListener(null);
    awardRlView = null;
    skillRlView.setOnClickListener(null);
    skillRlView = null;
    ivRegisterView.setOnClickListener(null);
    ivRegisterView = null;
  }
}
