/*
 * Connects AddJobAwardAndTitileActivity to its layout: the two-argument constructor finds each
 * view under source, assigns the activity's fields and attaches debouncing click listeners that
 * forward to onClicks for rightBtn, value2Tv, ll_back and cardFl. unbind reverses this by nulling
 * the fields and detaching the listeners, and throws if it is called a second time.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;

public class AddJobAwardAndTitileActivity_ViewBinding implements Unbinder {
  private AddJobAwardAndTitileActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View rightBtnView;

  private View value2TvView;

  private View llBackView;

  private View cardFlView;

  @UiThread
  public AddJobAwardAndTitileActivity_ViewBinding(AddJobAwardAndTitileActivity target) {
    // Uses the window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddJobAwardAndTitileActivity_ViewBinding(final AddJobAwardAndTitileActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // One lookup serves both the rightBtn field and its click listener; the message names both so
    // a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClicks'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1Tv, "field 'title1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2Tv, "field 'title2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.value2Tv, "field 'value2Tv' and method 'onClicks'");
    target.value2Tv = Utils.castView(view, R.id.value2Tv, "field 'value2Tv'", TextView.class);
    value2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.value1Ed = Utils.findRequiredViewAsType(source, R.id.value1Ed, "field 'value1Ed'", EditText.class);
    target.cardV = Utils.findRequiredView(source, R.id.cardV, "field 'cardV'");
    target.Cardview = Utils.findRequiredViewAsType(source, R.id.Cardview, "field 'Cardview'", SimpleDraweeView.class);
    // ll_back and cardFl have no fields and are looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClicks'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFl, "method 'onClicks'");
    cardFlView = view;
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
    AddJobAwardAndTitileActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.rightBtn = null;
    target.title1Tv = null;
    target.title2Tv = null;
    target.value2Tv = null;
    target.value1Ed = null;
    target.cardV = null;
    target.Cardview = null;

    // Detaching the listeners drops their references to the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    value2TvView.setOnClickListener(null);
    value2TvView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    cardFlView.setOnClickListener(null);
    cardFlView = null;
  }
}
