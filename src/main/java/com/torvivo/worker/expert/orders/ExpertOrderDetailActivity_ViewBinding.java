/*
 * Connects the activity's annotated view fields and its click handler to the views of the inflated
 * layout. The constructor looks up each id, checks its type and stores the view on the target.
 * reportTv, completeTv and ll_back each get a debounced listener that forwards to onClicks. unbind
 * clears the fields and removes the listeners so the views stop referring to the activity, and it
 * may run only once.
 */
package com.torvivo.worker.expert.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;

public class ExpertOrderDetailActivity_ViewBinding implements Unbinder {
  private ExpertOrderDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners. ll_back has no
   * field on the activity, so this is its only reference.
   */
  private View llBackView;

  private View completeTvView;

  private View reportTvView;

  @UiThread
  public ExpertOrderDetailActivity_ViewBinding(ExpertOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertOrderDetailActivity_ViewBinding(final ExpertOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // expected type. A layout mismatch therefore fails during binding rather than later on use.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.notArrivedLl = Utils.findRequiredViewAsType(source, R.id.notArrivedLl, "field 'notArrivedLl'", LinearLayout.class);
    target.operateRl = Utils.findRequiredViewAsType(source, R.id.operateRl, "field 'operateRl'", RelativeLayout.class);
    // reportTv is both a field and a click source, so it is looked up once and the same view
    // serves both.
    view = Utils.findRequiredView(source, R.id.reportTv, "field 'reportTv' and method 'onClicks'");
    target.reportTv = Utils.castView(view, R.id.reportTv, "field 'reportTv'", TextView.class);
    reportTvView = view;
    // The debouncing listener ignores repeat taps that come before the first one has been handled,
    // so a fast double tap fires onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeTv, "field 'completeTv' and method 'onClicks'");
    target.completeTv = Utils.castView(view, R.id.completeTv, "field 'completeTv'", TextView.class);
    completeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.expertNameTv = Utils.findRequiredViewAsType(source, R.id.expertNameTv, "field 'expertNameTv'", TextView.class);
    target.faultTv = Utils.findRequiredViewAsType(source, R.id.faultTv, "field 'faultTv'", TextView.class);
    target.buchongTextTv = Utils.findRequiredViewAsType(source, R.id.buchongTextTv, "field 'buchongTextTv'", TextView.class);
    target.carInfoTv = Utils.findRequiredViewAsType(source, R.id.carInfoTv, "field 'carInfoTv'", TextView.class);
    target.runKillMetesTv = Utils.findRequiredViewAsType(source, R.id.runKillMetesTv, "field 'runKillMetesTv'", TextView.class);
    target.ddbhTv = Utils.findRequiredViewAsType(source, R.id.ddbhTv, "field 'ddbhTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    target.yuyueTimeTv = Utils.findRequiredViewAsType(source, R.id.yuyueTimeTv, "field 'yuyueTimeTv'", TextView.class);
    target.statuesTv = Utils.findRequiredViewAsType(source, R.id.statuesTv, "field 'statuesTv'", TextView.class);
    target.imageTitleTv = Utils.findRequiredViewAsType(source, R.id.imageTitleTv, "field 'imageTitleTv'", TextView.class);
    target.imagesLl = Utils.findRequiredViewAsType(source, R.id.imagesLl, "field 'imagesLl'", LinearLayout.class);
    target.images1 = Utils.findRequiredViewAsType(source, R.id.images1, "field 'images1'", SimpleDraweeView.class);
    target.images2 = Utils.findRequiredViewAsType(source, R.id.images2, "field 'images2'", SimpleDraweeView.class);
    target.images3 = Utils.findRequiredViewAsType(source, R.id.images3, "field 'images3'", SimpleDraweeView.class);
    // ll_back is bound only for its click, so no field on the target is set.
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
    ExpertOrderDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.notArrivedLl = null;
    target.operateRl = null;
    target.reportTv = null;
    target.completeTv = null;
    target.expertNameTv = null;
    target.faultTv = null;
    target.buchongTextTv = null;
    target.carInfoTv = null;
    target.runKillMetesTv = null;
    target.ddbhTv = null;
    target.createTimeTv = null;
    target.yuyueTimeTv = null;
    target.statuesTv = null;
    target.imageTitleTv = null;
    target.imagesLl = null;
    target.images1 = null;
    target.images2 = null;
    target.images3 = null;

    // The listeners capture the target, so they are removed as well as the references to break the
    // link from the views back to the activity.
    reportTvView.setOnClickListener(null);
    reportTvView = null;
    completeTvView.setOnClickListener(null);
    completeTvView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
