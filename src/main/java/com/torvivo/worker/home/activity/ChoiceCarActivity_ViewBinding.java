/*
 * Connects ChoiceCarActivity to its layout by finding the header image, back row, title text and
 * model list under a root view and storing them in the activity's fields. Clicks on the back row
 * go to the activity's no-argument onViewClicked(). unbind clears those fields, detaches the back
 * row's listener, and throws if it is called a second time.
 */
package com.torvivo.worker.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class ChoiceCarActivity_ViewBinding implements Unbinder {
  private ChoiceCarActivity target;

  private View llBackView;

  @UiThread
  public ChoiceCarActivity_ViewBinding(ChoiceCarActivity target) {
    // Uses the window decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCarActivity_ViewBinding(final ChoiceCarActivity target, View source) {
    this.target = target;

    View view;
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, because it is the only bound click target.
        target.onViewClicked();
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.choiceCarRecycleView = Utils.findRequiredViewAsType(source, R.id.choice_car_recycle_view, "field 'choiceCarRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCarActivity target = this.target;
    // A repeated unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.choiceCarRecycleView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
