/*
 * Shows a bottom sheet built from select_card_dialog with cancel, camera and picture options, and
 * reports the choice to the OnSelectCartListner given at construction. tv_camera sends 0 and
 * tv_picture sends 1 to onSelect. Neither of those two dismisses the dialog, so after a choice it
 * stays open until the listener or the user closes it; tv_cancel only dismisses.
 */
package com.torvivo.worker.present.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvivo.worker.R;

public class SelecCardDialog extends Dialog {
    Context context;
    OnSelectCartListner onSelectCartListner;

    public interface OnSelectCartListner {
        void onSelect(int key);  //0  相机   1 图库
    }

    public SelecCardDialog(@NonNull Context context, OnSelectCartListner onSelectCartListner) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.onSelectCartListner = onSelectCartListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.select_card_dialog, null);
        setContentView(view);
        // The window attributes are edited after setContentView, so the dialog spans the full
        // width, takes the height of its content and sits at the bottom of the screen;
        // setAttributes applies the edited values along with the animation style.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.mystyle);  //添加动画
        window.setAttributes(lp);
        // Unlike NonameDialog, this dialog can also be closed with the back key, not only with
        // tv_cancel.
        setCancelable(true);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_picture = view.findViewById(R.id.tv_picture);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消
                dismiss();
            }
        });
        // The listener is called without a null check, so the constructor must receive a non-null
        // OnSelectCartListner, or a tap on camera or picture throws.
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到拍照获取身份证
                onSelectCartListner.onSelect(0);
            }
        });
        tv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到图库获取身份证
                onSelectCartListner.onSelect(1);

            }
        });
    }
}
