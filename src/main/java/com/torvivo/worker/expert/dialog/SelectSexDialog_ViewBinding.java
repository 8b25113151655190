/*
 * Connects SelectSexDialog to its views through ButterKnife. The constructor finds the three
 * clickable views, stores smallCarTv on the dialog, and sends each view's clicks to the dialog's
 * clicks method through a debouncing listener. unbind reverses this and may run only once per
 * binding.
 */
package com.torvivo.worker.expert.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class SelectSexDialog_ViewBinding implements Unbinder {
  private SelectSexDialog target;

  private View smallCarTvView;

  private View suvTvView;

  private View cancelTvView;

  @UiThread
  public SelectSexDialog_ViewBinding(SelectSexDialog target) {
    // Looks views up in the window's decor view, so it only finds them once setContentView has
    // run. That is why the dialog binds after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexDialog_ViewBinding(final SelectSexDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method that needed the view, for the error message.
    view = Utils.findRequiredView(source, R.id.smallCarTv, "field 'smallCarTv' and method 'clicks'");
    target.smallCarTv = Utils.castView(view, R.id.smallCarTv, "field 'smallCarTv'", TextView.class);
    smallCarTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not report a
    // choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suvTv, "method 'clicks'");
    suvTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'clicks'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexDialog target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallCarTv = null;

    // Removing the click listeners stops the views from keeping the dialog reachable through the
    // listener objects.
    smallCarTvView.setOnClickListener(null);
    smallCarTvView = null;
    suvTvView.setOnClickListener(null);
    suvTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
