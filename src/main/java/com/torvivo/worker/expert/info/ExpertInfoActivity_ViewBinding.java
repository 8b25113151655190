/*
 * Connects ExpertInfoActivity's annotated view fields and its click handler to the views of its
 * layout. The constructor looks each view up by id in the given root. It assigns the ten fields
 * and attaches a debouncing click listener to five views, each forwarding to setClicks, and keeps
 * those five views so their listeners can be removed later. unbind nulls the fields and listeners
 * and may run only once.
 */
package com.torvivo.worker.expert.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;

public class ExpertInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private ExpertInfoActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View llBackView;
    private View logoRlView;
    private View sexRlView;
    private View bornRlView;
    private View cityRlView;

    @UiThread
    public ExpertInfoActivity_ViewBinding(ExpertInfoActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; onCreate calls setContentView before ButterKnife.bind in that order.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertInfoActivity_ViewBinding(final ExpertInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", SimpleDraweeView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
        target.bornTimeTv = Utils.findRequiredViewAsType(source, R.id.bornTimeTv, "field 'bornTimeTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
        target.nameEd = Utils.findRequiredViewAsType(source, R.id.nameEd, "field 'nameEd'", EditText.class);
        target.workYearsEd = Utils.findRequiredViewAsType(source, R.id.workYearsEd, "field 'workYearsEd'", EditText.class);
        target.idEd = Utils.findRequiredViewAsType(source, R.id.idEd, "field 'idEd'", EditText.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        // The same variable is reused for each clickable view. The listener ignores a click that
        // follows another too quickly, and otherwise passes the clicked view on so setClicks can
        // switch on its id.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'setClicks'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logoRl, "method 'setClicks'");
        logoRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sexRl, "method 'setClicks'");
        sexRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bornRl, "method 'setClicks'");
        bornRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cityRl, "method 'setClicks'");
        cityRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setClicks(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertInfoActivity target = this.target;
        // A second call fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.tvHeaderTitle = null;
        target.ivStoreLogo = null;
        target.sexTv = null;
        target.bornTimeTv = null;
        target.cityTv = null;
        target.phoneTv = null;
        target.nameEd = null;
        target.workYearsEd = null;
        target.idEd = null;
        target.rootView = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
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
    }
}
