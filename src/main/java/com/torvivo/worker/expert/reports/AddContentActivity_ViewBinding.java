/*
 * Connects AddContentActivity's annotated view fields and its onCLicks handler to the inflated
 * layout. When only the activity is given, lookups start from the window's decor view. A missing
 * required id or a view of the wrong type ends binding with an exception. The three clickable
 * views, rightBtn, deleteTv and ll_back, are held so unbind can remove their listeners. unbind
 * nulls every bound field and throws if the bindings were already cleared.
 */
package com.torvivo.worker.expert.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.worker.R;

public class AddContentActivity_ViewBinding implements Unbinder {
    private AddContentActivity target;

    private View rightBtnView;
    private View deleteTvView;
    private View llBackView;

    @UiThread
    public AddContentActivity_ViewBinding(AddContentActivity target){
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public AddContentActivity_ViewBinding(AddContentActivity target, View source){
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'headerView'", TextView.class);
        // rightBtn is both a field and a click source, so the found view is cast for the field and
        // also kept for its listener.
        View view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onCLicks'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        rightBtnView = view;
        // Clicks pass through a debouncing listener, so a second tap is dropped until the main
        // thread has handled the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLicks(p0);
            }
        });
        // deleteTv is wired in every mode, but while initView keeps it GONE it receives no clicks.
        view = Utils.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onCLicks'");
        target.deleteTv = Utils.castView(view, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        deleteTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLicks(p0);
            }
        });
        target.wordNumTv = Utils.findRequiredViewAsType(source, R.id.wordNumTv, "field 'wordNumTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", EditText.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", EditText.class);

        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onCLicks'");
        llBackView = view;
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
        AddContentActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerView = null;
        target.rightBtn = null;
        target.deleteTv = null;
        target.wordNumTv = null;
        target.moneyTv = null;
        target.titleTv = null;
        target.contentTv = null;
        // Listeners are detached before the view references are dropped, so the held views stop
        // calling back into the activity.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
