/*
 * A bottom-sheet dialog with three tappable options. Cancel closes it without reporting anything.
 * The other two options report a fixed integer to the listener set through setListener and then
 * close the dialog. View fields and click routing come from ButterKnife.bind, which runs inside
 * onCreate after the layout is set.
 */
package com.torvivo.worker.expert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;

public class SelectSexDialog extends Dialog {

    @BindView(R.id.smallCarTv)
    TextView smallCarTv;


    private Context mContext;
    private SelectListener listener;

    public interface SelectListener {
        void getResult(Integer sex);
    }


    public SelectSexDialog(@NonNull Context context) {
        // BottomDialog is the style the dialog window uses. The slide animation and bottom gravity
        // are applied separately in onCreate.
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_sex, null);
        setContentView(contentView);
        ButterKnife.bind(this);
        // Layout params are read only after setContentView, because attaching the inflated view to
        // the window is what gives it params. Width becomes the full screen width and height wraps
        // the content.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(layoutParams);
        // Touching outside does not close the dialog. Only the cancel option or a successful pick
        // dismisses it.
        setCanceledOnTouchOutside(false);
        this.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        this.getWindow().setGravity(Gravity.BOTTOM);

    }


    /**
     * Tapping smallCarTv reports 2 and tapping suvTv reports 1, then the dialog closes. The
     * listener is called without a null check, so setListener must run before either option is
     * tapped.
     */
    @OnClick({R.id.cancelTv, R.id.smallCarTv, R.id.suvTv})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.smallCarTv:
                listener.getResult(2);
                dismiss();
                break;

            case R.id.suvTv:
                listener.getResult(1);
                dismiss();
                break;


        }

    }

    /**
     * Returns this, so the call can be chained, for example new
     * SelectSexDialog(ctx).setListener(l).show().
     */
    public SelectSexDialog setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }
}
