/*
 * ButterKnife binding for PersonalInfoActivity. The constructor looks up ten views by id into the
 * activity's fields and gives six click targets a DebouncingOnClickListener that forwards to
 * setClicks. unbind undoes all of it, and a second call throws.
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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set back to null to mark the bindings as cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View llBackView;

  private View logoRlView;

  private View sexRlView;

  private View bornRlView;

  private View cityRlView;

  private View ivRegisterView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.logoHintTv = Utils.findRequiredViewAsType(source, R.id.logoHintTv, "field 'logoHintTv'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", SimpleDraweeView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.bornTimeTv = Utils.findRequiredViewAsType(source, R.id.bornTimeTv, "field 'bornTimeTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.nameEd, "field 'nameEd'", EditText.class);
    target.workYearsEd = Utils.findRequiredViewAsType(source, R.id.workYearsEd, "field 'workYearsEd'", EditText.class);
    target.idEd = Utils.findRequiredViewAsType(source, R.id.idEd, "field 'idEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'setClicks'");
    llBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on register does
    // not submit twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoRl, "method 'setClicks'");
    logoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexRl, "method 'setClicks'");
    sexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bornRl, "method 'setClicks'");
    bornRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityRl, "method 'setClicks'");
    cityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register, "method 'setClicks'");
    ivRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail immediately instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.logoHintTv = null;
    target.ivStoreLogo = null;
    target.tvHeaderTitle = null;
    target.sexTv = null;
    target.bornTimeTv = null;
    target.cityTv = null;
    target.phoneTv = null;
    target.nameEd = null;
    target.workYearsEd = null;
    target.idEd = null;

    // Each listener is detached before its view reference is dropped, so the views no longer point
    // back at the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    logoRlView.setOnClickListener(null);
    logoRlView = null;
    sexRlView.setOnClickListener(null);
    sexRlView = null;
    bornRlView.setOnClickListener(null);
    bornRlView = null;
    cityRlView.setOnClickListener(null);
    cityRlView = null;
    ivRegisterView.setOnClickListener(null);
    ivRegisterView = null;
  }
}
