/*
 * Connects AddAdvanceActivity's annotated fields and its onCLicks handler to views in the
 * activity's layout. The one-argument constructor searches the window's decor view. A missing
 * required id makes a lookup throw, so binding fails early rather than leaving a null field. The
 * rightBtn, ll_back and submitBtn views are kept so unbind can detach their listeners, and unbind
 * clears the activity's fields and may run only once.
 */
package com.torvivo.worker.expert.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class AddAdvanceActivity_ViewBinding implements Unbinder {
    private AddAdvanceActivity target;

    private View rightBtnView;
    private View llBackView;
    private View submitBtnView;

    @UiThread
    public AddAdvanceActivity_ViewBinding(AddAdvanceActivity target){
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public AddAdvanceActivity_ViewBinding(AddAdvanceActivity target, View source){
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'headerView'", TextView.class);
        // rightBtn is both a field and a click source, so the found view is cast for the field and
        // also kept to receive the listener.
        View view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onCLicks'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        rightBtnView = view;
        // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
        // thread, so a quick double tap calls onCLicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLicks(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onCLicks'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLicks(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onCLicks'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLicks(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind(){
        AddAdvanceActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerView = null;
        target.rightBtn = null;
        target.listView = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
