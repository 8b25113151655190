/*
 * Connects CompleteStoreInfoActivity's fields to the views in its layout and sends clicks on six
 * of them to the activity's onViewClicked. The constructor finds each view by id and casts it to
 * its field type. For each clickable view it also keeps the view in a private field and installs a
 * debouncing listener. unbind nulls every field it set on the activity and removes each installed
 * listener, and it may run only once.
 */
package com.torvivo.worker.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;

public class CompleteStoreInfoActivity_ViewBinding implements Unbinder {
  private CompleteStoreInfoActivity target;

  /**
   * Untyped references to the six clickable views, kept so unbind can remove their listeners after
   * the activity's typed fields are nulled.
   */
  private View llBackView;
  private View llLogoView;
  private View llWashCarNumView;
  private View llWorkerNumView;
  private View llMapPositionView;
  private View tvSubmitView;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the lookups
   * throw.
   */
  @UiThread
  public CompleteStoreInfoActivity_ViewBinding(CompleteStoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteStoreInfoActivity_ViewBinding(final CompleteStoreInfoActivity target,
      View source) {
    // Stored so unbind can reach the activity and tell a repeated call apart.
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text only names the
    // field in that error.
    target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
    // A clickable view is found once and the same instance is used for the cast field, the kept
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once; the activity tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter captured here, not the field that unbind
        // clears, so removing the listener is what stops these calls.
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_logo, "field 'llLogo' and method 'onViewClicked'");
    target.llLogo = Utils.castView(view, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    llLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.etManagerName = Utils.findRequiredViewAsType(source, R.id.et_manager_name, "field 'etManagerName'", EditText.class);
    target.cbYes = Utils.findRequiredViewAsType(source, R.id.cb_yes, "field 'cbYes'", CheckBox.class);
    target.cbNo = Utils.findRequiredViewAsType(source, R.id.cb_no, "field 'cbNo'", CheckBox.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvWashCarNum = Utils.findRequiredViewAsType(source, R.id.tv_wash_car_num, "field 'tvWashCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wash_car_num, "field 'llWashCarNum' and method 'onViewClicked'");
    target.llWashCarNum = Utils.castView(view, R.id.ll_wash_car_num, "field 'llWashCarNum'", LinearLayout.class);
    llWashCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkerNum = Utils.findRequiredViewAsType(source, R.id.tv_worker_num, "field 'tvWorkerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_worker_num, "field 'llWorkerNum' and method 'onViewClicked'");
    target.llWorkerNum = Utils.castView(view, R.id.ll_worker_num, "field 'llWorkerNum'", LinearLayout.class);
    llWorkerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMapPosition = Utils.findRequiredViewAsType(source, R.id.tv_map_position, "field 'tvMapPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_map_position, "field 'llMapPosition' and method 'onViewClicked'");
    target.llMapPosition = Utils.castView(view, R.id.ll_map_position, "field 'llMapPosition'", LinearLayout.class);
    llMapPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    // Bound with no listener, like the text and input fields above.
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
    // The last of the six clickable views; it also routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteStoreInfoActivity target = this.target;
    // Reading and clearing target first makes a second call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity holding no view references; code that reads these fields after unbinding
    // gets null.
    target.reButton = null;
    target.llBack = null;
    target.tvHeaderTitle = null;
    target.ivStoreLogo = null;
    target.llLogo = null;
    target.etStoreName = null;
    target.etManagerName = null;
    target.cbYes = null;
    target.cbNo = null;
    target.etPrice = null;
    target.tvWashCarNum = null;
    target.llWashCarNum = null;
    target.tvWorkerNum = null;
    target.llWorkerNum = null;
    target.tvMapPosition = null;
    target.llMapPosition = null;
    target.etAddress = null;
    target.tvPhotoNum = null;
    target.photoRecyclerView = null;
    target.tvSubmit = null;

    // Each listener is removed before its reference is dropped, so a late click cannot call
    // onViewClicked on an unbound activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLogoView.setOnClickListener(null);
    llLogoView = null;
    llWashCarNumView.setOnClickListener(null);
    llWashCarNumView = null;
    llWorkerNumView.setOnClickListener(null);
    llWorkerNumView = null;
    llMapPositionView.setOnClickListener(null);
    llMapPositionView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
