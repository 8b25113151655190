/*
 * Connects StoreInfoActivity's view fields to the views in its layout and sends clicks on six
 * views (back, logo, wash-car count, worker count, map position and submit) to one shared
 * onViewClicked(View) handler, which has to tell them apart by the view it receives. The
 * constructor looks up each view by id in the source tree and fails at once if a required view is
 * missing or has the wrong type. It also keeps its own reference to each clickable view, so unbind
 * can detach their listeners after it has nulled the activity's fields. unbind can run only once.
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

public class StoreInfoActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, which uses null here to mean the bindings are already cleared.
     */
    private StoreInfoActivity target;

    /**
     * These six clickable views are held separately from the target's typed fields because unbind
     * nulls those fields before it removes the listeners, and it still needs these references to
     * do that.
     */
    private View llBackView;
    private View llLogoView;
    private View llWashCarNumView;
    private View llWorkerNumView;
    private View llMapPositionView;
    private View tvSubmitView;


    /**
     * Uses the window's decor view as the search root, so every id below must already be in the
     * content view; called before setContentView, the required lookups fail.
     */
    @UiThread
    public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required, so a missing id or a view of another class throws an
     * IllegalStateException whose message is built from the description string, and no partial
     * binding is returned.
     */
    @UiThread
    public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
        this.target = target;

        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);

        // The description names both the field and the click method because one view serves as
        // both; if the id is absent, this text appears in the error.
        llBackView = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(llBackView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Debounced listener that passes the clicked view itself, so the single onViewClicked
        // handler can branch on its id; the same pattern repeats for each of the six clickable
        // views.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", SimpleDraweeView.class);

        llLogoView = Utils.findRequiredView(source, R.id.ll_logo, "field 'llLogo' and method 'onViewClicked'");
        target.llLogo = Utils.castView(llLogoView, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
        llLogoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
        target.etManagerName = Utils.findRequiredViewAsType(source, R.id.et_manager_name, "field 'etManagerName'", EditText.class);
        // cbYes and cbNo are bound as two separate CheckBoxes, and nothing in this binding links
        // their checked states.
        target.cbYes = Utils.findRequiredViewAsType(source, R.id.cb_yes, "field 'cbYes'", CheckBox.class);
        target.cbNo = Utils.findRequiredViewAsType(source, R.id.cb_no, "field 'cbNo'", CheckBox.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.tvWashCarNum = Utils.findRequiredViewAsType(source, R.id.tv_wash_car_num, "field 'tvWashCarNum'", TextView.class);

        llWashCarNumView = Utils.findRequiredView(source, R.id.ll_wash_car_num, "field 'llWashCarNum' and method 'onViewClicked'");
        target.llWashCarNum = Utils.castView(llWashCarNumView, R.id.ll_wash_car_num, "field 'llWashCarNum'", LinearLayout.class);
        llWashCarNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tvWorkerNum = Utils.findRequiredViewAsType(source, R.id.tv_worker_num, "field 'tvWorkerNum'", TextView.class);

        llWorkerNumView = Utils.findRequiredView(source, R.id.ll_worker_num, "field 'llWorkerNum' and method 'onViewClicked'");
        target.llWorkerNum = Utils.castView(llWorkerNumView, R.id.ll_worker_num, "field 'llWorkerNum'", LinearLayout.class);
        llWorkerNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tvMapPosition = Utils.findRequiredViewAsType(source, R.id.tv_map_position, "field 'tvMapPosition'", TextView.class);

        llMapPositionView = Utils.findRequiredView(source, R.id.ll_map_position, "field 'llMapPosition' and method 'onViewClicked'");
        target.llMapPosition = Utils.castView(llMapPositionView, R.id.ll_map_position, "field 'llMapPosition'", LinearLayout.class);
        llMapPositionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
        // The photo list is bound only as a RecyclerView; its layout manager and adapter are not
        // set here.
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);

        // Submit is a TextView rather than a LinearLayout, so the cast class differs from the
        // other clickable rows, but its clicks reach the same handler.
        tvSubmitView = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(tvSubmitView, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.etBusinessTime = Utils.findRequiredViewAsType(source, R.id.et_business_time, "field 'etBusinessTime'", EditText.class);

    }

    /**
     * Clears the target's view fields and detaches all six listeners; the binding cannot be reused
     * afterward.
     */
    @Override
    @CallSuper
    public void unbind() {
        StoreInfoActivity target = this.target;
        // A second call throws instead of doing nothing, which makes a double unbind visible.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any other work so that any later call trips the guard above.
        this.target = null;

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
        target.etBusinessTime = null;


        // Removing the listener drops the anonymous listener that captured target, so the view no
        // longer keeps a path back to the activity.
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


        // The last of the six held views; after this, every field of the binding is null.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

    }
}
