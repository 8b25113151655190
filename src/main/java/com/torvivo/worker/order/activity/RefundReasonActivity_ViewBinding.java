/*
 * Looks up the sixteen views of RefundReasonActivity in a source view and writes each into the
 * matching field of the activity. Clicks on the back row and on the copy link both go to the
 * activity's single onViewClicked(View), which tells them apart by id. The constructor that takes
 * only the activity uses the window's decor view, so it must follow setContentView. unbind clears
 * every field and both listeners, and it succeeds only once.
 */
package com.torvivo.worker.order.activity;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.util.StarBar;

public class RefundReasonActivity_ViewBinding implements Unbinder {
    private RefundReasonActivity target;
    /**
     * Both clickable views are kept only so unbind can remove their listeners.
     */
    private View llBackView;
    private View tvOrderNoCopyView;

    @UiThread
    public RefundReasonActivity_ViewBinding(RefundReasonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundReasonActivity_ViewBinding(final RefundReasonActivity target, View source) {
        this.target = target;

        View view;
        target.reButton = Utils.findRequiredViewAsType(source, R.id.reButton, "field 'reButton'", ImageView.class);
        // Clickable views are looked up in two steps: the untyped view receives the listener, and
        // the cast copy goes into the field. The description names both the field and the method,
        // so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The clicked view is passed through, and onViewClicked switches on its id. The same kind
        // of listener therefore serves both clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        // findRequiredViewAsType also checks the widget class, so a layout with a different widget
        // at this id fails with the field name in the message.
        target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.star_bar, "field 'starBar'", StarBar.class);
        target.tvStarScore = Utils.findRequiredViewAsType(source, R.id.tv_star_score, "field 'tvStarScore'", TextView.class);
        target.tvMainReason = Utils.findRequiredViewAsType(source, R.id.tv_main_reason, "field 'tvMainReason'", TextView.class);
        target.rvReasonTag = Utils.findRequiredViewAsType(source, R.id.rv_reason_tag, "field 'rvReasonTag'", RecyclerView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.rvReasonImg = Utils.findRequiredViewAsType(source, R.id.rv_reason_img, "field 'rvReasonImg'", RecyclerView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // The copy link follows the same pattern as the back row but gets its own listener
        // instance.
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRefundApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundReasonActivity target = this.target;
        // target is nulled first, so repeat calls throw instead of clearing the fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reButton = null;
        target.llBack = null;
        target.tvHeaderTitle = null;
        target.ivUserLogo = null;
        target.tvUserName = null;
        target.starBar = null;
        target.tvStarScore = null;
        target.tvMainReason = null;
        target.rvReasonTag = null;
        target.tvReason = null;
        target.rvReasonImg = null;
        target.tvOrderState = null;
        target.tvOrderNo = null;
        target.tvOrderNoCopy = null;
        target.tvRefundApplyTime = null;
        target.tvOrderMoney = null;

        // The listeners are removed as well as the fields, so the views no longer hold a reference
        // back to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvOrderNoCopyView.setOnClickListener(null);
        tvOrderNoCopyView = null;
    }
}
