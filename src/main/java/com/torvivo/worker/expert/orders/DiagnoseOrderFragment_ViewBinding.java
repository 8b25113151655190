/*
 * Looks up DiagnoseOrderFragment's list and refresh views by id in the inflated layout and stores
 * them in the fragment's fields, and unbind sets both back to null.
 */
package com.torvivo.worker.expert.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.torvivo.worker.R;

public class DiagnoseOrderFragment_ViewBinding implements Unbinder {
  private DiagnoseOrderFragment target;

  @UiThread
  public DiagnoseOrderFragment_ViewBinding(DiagnoseOrderFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseOrderFragment target = this.target;
    // unbind throws on a second call because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
