/*
 * On construction it looks up the fragment's title TextView and DropDownMenu by id under the given
 * root view. It throws at once if either id is missing or the view is of another type. unbind
 * clears both fields and may run once.
 */
package com.torvivo.worker.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yyydjk.library.DropDownMenu;

import com.torvivo.worker.R;

public class WaitTakeOrderFragment_ViewBinding implements Unbinder {
  private WaitTakeOrderFragment target;

  @UiThread
  public WaitTakeOrderFragment_ViewBinding(final WaitTakeOrderFragment target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitTakeOrderFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.dropDownMenu = null;
  }
}
