/*
 * Finds each annotated view of SelfFragment in the inflated layout and assigns it to the
 * fragment's field. For the eight clickable views it also installs a debouncing listener that
 * forwards the tap to onViewClicked. Those eight views are kept in fields of their own so that
 * unbind can detach the listeners after it has nulled the fragment's fields. unbind may run once
 * per binding; a second call throws IllegalStateException.
 */
package com.torvivo.worker.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;

public class SelfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SelfFragment target;

  /**
   * The eight clickable views are kept here, apart from the fragment's fields, so unbind can still
   * remove their listeners after nulling those fields.
   */
  private View storeInfoView;
  private View allProjectOrderView;
  private View workerFinishView;
  private View settingView;
  private View haveTakeView;
  private View workingView;
  private View waitSureView;
  private View walletLayoutView;

  /**
   * Must run on the UI thread with the inflated layout as source. A required id missing from that
   * layout makes the lookup throw, so the layout and the annotated fields must match.
   */
  @UiThread
  public SelfFragment_ViewBinding(final SelfFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once, cast into the fragment's field,
    // remembered and given a listener.
    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_store_info, "field 'llStoreInfo' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout, and its message names the field.
    target.llStoreInfo = Utils.castView(view, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    storeInfoView = view;
    // The debouncing listener drops a repeat tap until the main thread enables clicks again, so a
    // fast double tap opens one screen. Each listener passes the tapped view to onViewClicked,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_project_order, "field 'tvAllProjectOrder' and method 'onViewClicked'");
    target.tvAllProjectOrder = Utils.castView(view, R.id.tv_all_project_order, "field 'tvAllProjectOrder'", TextView.class);
    allProjectOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker_finish, "field 'llWorkerFinish' and method 'onViewClicked'");
    target.llWorkerFinish = Utils.castView(view, R.id.ll_worker_finish, "field 'llWorkerFinish'", LinearLayout.class);
    workerFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two counts are plain lookups with no listener, unlike the layouts around them.
    target.tvWorkerFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_worker_finish_num, "field 'tvWorkerFinishNum'", TextView.class);
    target.tvHaveTakeNum = Utils.findRequiredViewAsType(source, R.id.tv_have_take_num, "field 'tvHaveTakeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_have_take, "field 'llHaveTake' and method 'onViewClicked'");
    target.llHaveTake = Utils.castView(view, R.id.ll_have_take, "field 'llHaveTake'", LinearLayout.class);
    haveTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWorkingNum = Utils.findRequiredViewAsType(source, R.id.tv_working_num, "field 'tvWorkingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_working, "field 'llWorking' and method 'onViewClicked'");
    target.llWorking = Utils.castView(view, R.id.ll_working, "field 'llWorking'", LinearLayout.class);
    workingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWaitSureNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_sure_num, "field 'tvWaitSureNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_sure, "field 'llWaitSure' and method 'onViewClicked'");
    target.llWaitSure = Utils.castView(view, R.id.ll_wait_sure, "field 'llWaitSure'", LinearLayout.class);
    waitSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_layout, "field 'llWalletLayout' and method 'onViewClicked'");
    target.llWalletLayout = Utils.castView(view, R.id.ll_wallet_layout, "field 'llWalletLayout'", LinearLayout.class);
    walletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Undoes the constructor's work; a subclass overriding it must call super, as CallSuper
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelfFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the fragment even though the
    // local copy finishes the work.
    this.target = null;

    // Nulling each field releases the views; after this the fragment must not touch them until a
    // new binding is made.
    target.tvHeaderTitle = null;
    target.llTitle = null;
    target.llStoreInfo = null;
    target.tvWallet = null;
    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvAllProjectOrder = null;
    target.llWorkerFinish = null;
    target.ivSetting = null;
    target.tvWorkerFinishNum = null;
    target.tvHaveTakeNum = null;
    target.llHaveTake = null;
    target.tvWorkingNum = null;
    target.llWorking = null;
    target.tvWaitSureNum = null;
    target.llWaitSure = null;
    target.llWalletLayout = null;

    // Removing the listeners drops the views' references to this binding and to the fragment,
    // which each listener captures as target.
    storeInfoView.setOnClickListener(null);
    storeInfoView = null;
    allProjectOrderView.setOnClickListener(null);
    allProjectOrderView = null;
    workerFinishView.setOnClickListener(null);
    workerFinishView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    haveTakeView.setOnClickListener(null);
    haveTakeView = null;
    workingView.setOnClickListener(null);
    workingView = null;
    waitSureView.setOnClickListener(null);
    waitSureView = null;
    walletLayoutView.setOnClickListener(null);
    walletLayoutView = null;
  }
}
