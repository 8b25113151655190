/*
 * Connects WorkerListActivity's four view fields to its layout and sends debounced clicks on the
 * back row to the no-argument onViewClicked. Lookups are by id in the source tree and throw if a
 * view is missing or has the wrong type. unbind nulls the fields, removes the listener and throws
 * if it is called a second time.
 */
package com.torvivo.worker.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class WorkerListActivity_ViewBinding implements Unbinder {
    private WorkerListActivity target;

    /**
     * Held so unbind can still detach the listener after it has nulled the target's llBack field.
     */
    private View llBackView;


    @UiThread
    public WorkerListActivity_ViewBinding(WorkerListActivity target) {
        // Searches from the window's decor view, so this must run after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerListActivity_ViewBinding(final WorkerListActivity target, View source) {
        this.target = target;

        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);

        llBackView = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(llBackView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The handler takes no argument because the back row is the only clickable view in
                // this binding.
                target.onViewClicked();
            }
        });

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.rvWorkerList = Utils.findRequiredViewAsType(source, R.id.rv_worker_list, "field 'rvWorkerList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerListActivity target = this.target;
        // A null target means unbind already ran, and a repeat call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.reButton = null;
        target.llBack = null;
        target.tvHeaderTitle = null;
        target.rvWorkerList = null;


        // Detaching the listener releases the anonymous listener that captured the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;

    }
}
