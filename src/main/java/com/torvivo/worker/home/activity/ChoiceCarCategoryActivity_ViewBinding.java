/*
 * Connects ChoiceCarCategoryActivity to its layout by storing the side index bar, back row and
 * title text in the activity's fields. The index bar is found under the id
 * share_add_contact_sidebar. Clicks on the back row call the activity's no-argument onClick().
 * unbind clears the fields and the listener, and throws if the bindings were already cleared.
 */
package com.torvivo.worker.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;
import com.torvivo.worker.util.bar.IndexBar;

public class ChoiceCarCategoryActivity_ViewBinding implements Unbinder {
  private ChoiceCarCategoryActivity target;

  private View llBackView;

  @UiThread
  public ChoiceCarCategoryActivity_ViewBinding(ChoiceCarCategoryActivity target) {
    // Searches from the window decor view, so binding has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCarCategoryActivity_ViewBinding(final ChoiceCarCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.share_add_contact_sidebar, "field 'indexBar'", IndexBar.class);
    // The lookup throws if the layout has no ll_back view, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCarCategoryActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexBar = null;
    target.llBack = null;
    target.tvHeaderTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
