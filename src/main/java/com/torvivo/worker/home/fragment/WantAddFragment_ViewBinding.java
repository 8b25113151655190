/*
 * Binds WantAddFragment's views by id into its fields, and sends clicks on tv_choice_year,
 * ll_choice_car, tv_choice_project_layout and tv_send to the fragment's single onViewClicked
 * method. The constructor sets the fields and listeners, and unbind undoes them. unbind nulls
 * every field and detaches each listener, and it throws if called a second time.
 */
package com.torvivo.worker.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class WantAddFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect a repeat call.
     */
    private WantAddFragment target;

    /**
     * The four clickable views are also kept here so unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    private View tvChoiceYearView;
    private View llChoiceCarView;
    private View tvChoiceProjectLayoutView;
    private View tvSendView;

    @UiThread
    public WantAddFragment_ViewBinding(final WantAddFragment target, View source) {
        this.target = target;

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvChoiceCar = Utils.findRequiredViewAsType(source, R.id.tv_choice_car, "field 'tvChoiceCar'", TextView.class);
        // Clickable views are found first and then cast, so the same view object can take the
        // listener as well as fill the field.
        tvChoiceYearView = Utils.findRequiredView(source, R.id.tv_choice_year, "field 'tvChoiceYear' and method 'onViewClicked'");
        target.tvChoiceYear = Utils.castView(tvChoiceYearView, R.id.tv_choice_year, "field 'tvChoiceYear'", TextView.class);
        // The debouncing listener suppresses rapid repeat clicks. Each of the four listeners
        // passes the clicked view to the same onViewClicked, which must tell the views apart by
        // id.
        tvChoiceYearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbYes = Utils.findRequiredViewAsType(source, R.id.cb_yes, "field 'cbYes'", CheckBox.class);
        target.cbNo = Utils.findRequiredViewAsType(source, R.id.cb_no, "field 'cbNo'", CheckBox.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", EditText.class);
        target.tvChoiceProject = Utils.findRequiredViewAsType(source, R.id.tv_choice_project, "field 'tvChoiceProject'", TextView.class);
        target.photoRecycleView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecycleView'", RecyclerView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", EditText.class);
        target.tvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'tvPhotoTip'", TextView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
        target.tvCarSpecs = Utils.findRequiredViewAsType(source, R.id.tv_car_specs, "field 'tvCarSpecs'", TextView.class);
        target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
        llChoiceCarView = Utils.findRequiredView(source, R.id.ll_choice_car, "field 'llChoiceCar' and method 'onViewClicked'");
        target.llChoiceCar = Utils.castView(llChoiceCarView, R.id.ll_choice_car, "field 'llChoiceCar'", LinearLayout.class);
        llChoiceCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvChoiceProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_choice_project_item, "field 'rvChoiceProjectItem'", RecyclerView.class);
        tvChoiceProjectLayoutView = Utils.findRequiredView(source, R.id.tv_choice_project_layout, "field 'tvChoiceProjectLayout' and method 'onViewClicked'");
        target.tvChoiceProjectLayout = Utils.castView(tvChoiceProjectLayoutView, R.id.tv_choice_project_layout, "field 'tvChoiceProjectLayout'", LinearLayout.class);
        tvChoiceProjectLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_total_tip, "field 'tvTotalTip'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.llTotalAmount = Utils.findRequiredViewAsType(source, R.id.ll_total_amount, "field 'llTotalAmount'", LinearLayout.class);
        tvSendView = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(tvSendView, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared first, so any later call fails the null check
        // and throws.
        WantAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to views of the destroyed layout.
        target.tvHeaderTitle = null;
        target.tvChoiceCar = null;
        target.tvChoiceYear = null;
        target.cbYes = null;
        target.cbNo = null;
        target.tvCarNum = null;
        target.tvChoiceProject = null;
        target.photoRecycleView = null;
        target.tvDesc = null;
        target.tvPhotoTip = null;
        target.tvCarPrice = null;
        target.tvCarBrand = null;
        target.tvCarSpecs = null;
        target.llCarInfo = null;
        target.llChoiceCar = null;
        target.rvChoiceProjectItem = null;
        target.tvChoiceProjectLayout = null;
        target.tvTotalTip = null;
        target.tvTotalAmount = null;
        target.llTotalAmount = null;
        target.tvSend = null;

        // Listeners are detached before the cached views are dropped, so these views stop calling
        // back into the fragment.
        tvChoiceYearView.setOnClickListener(null);
        tvChoiceYearView = null;
        llChoiceCarView.setOnClickListener(null);
        llChoiceCarView = null;
        tvChoiceProjectLayoutView.setOnClickListener(null);
        tvChoiceProjectLayoutView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
