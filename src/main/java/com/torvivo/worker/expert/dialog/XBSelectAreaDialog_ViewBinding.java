/*
 * Binds XBSelectAreaDialog's eleven view fields to views found by id: the four level lists, the
 * progress bar, the content layout, the four header text views and the close text view. It
 * registers no click listeners, because the dialog adds its own in onCreate. unbind sets every
 * field back to null, and only the first call to it succeeds.
 */
package com.torvivo.worker.expert.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class XBSelectAreaDialog_ViewBinding implements Unbinder {
  private XBSelectAreaDialog target;

  @UiThread
  public XBSelectAreaDialog_ViewBinding(XBSelectAreaDialog target) {
    // Looks views up in the window's decor view. The dialog binds right after setContentView in
    // onCreate, so every id can be found when the constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XBSelectAreaDialog_ViewBinding(XBSelectAreaDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class. The quoted description names the field in the error message.
    target.onelist = Utils.findRequiredViewAsType(source, R.id.oneList, "field 'onelist'", RecyclerView.class);
    target.twolist = Utils.findRequiredViewAsType(source, R.id.twoList, "field 'twolist'", RecyclerView.class);
    target.threelist = Utils.findRequiredViewAsType(source, R.id.threeList, "field 'threelist'", RecyclerView.class);
    target.fourlist = Utils.findRequiredViewAsType(source, R.id.fourList, "field 'fourlist'", RecyclerView.class);
    target.loadingPg = Utils.findRequiredViewAsType(source, R.id.loadingPg, "field 'loadingPg'", ProgressBar.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.dataLl, "field 'dataLl'", LinearLayout.class);
    target.oneSelectTv = Utils.findRequiredViewAsType(source, R.id.oneSelectTv, "field 'oneSelectTv'", TextView.class);
    target.twoSelectTv = Utils.findRequiredViewAsType(source, R.id.twoSelectTv, "field 'twoSelectTv'", TextView.class);
    target.threeSelectTv = Utils.findRequiredViewAsType(source, R.id.threeSelectTv, "field 'threeSelectTv'", TextView.class);
    target.fourSelectTv = Utils.findRequiredViewAsType(source, R.id.fourSelectTv, "field 'fourSelectTv'", TextView.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.closeTv, "field 'closeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XBSelectAreaDialog target = this.target;
    // After the first unbind the target is null, so a second call throws instead of running the
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to its views. Any later use of those fields
    // in the dialog, such as a late network callback, would find null.
    target.onelist = null;
    target.twolist = null;
    target.threelist = null;
    target.fourlist = null;
    target.loadingPg = null;
    target.dataLl = null;
    target.oneSelectTv = null;
    target.twoSelectTv = null;
    target.threeSelectTv = null;
    target.fourSelectTv = null;
    target.closeTv = null;
  }
}
