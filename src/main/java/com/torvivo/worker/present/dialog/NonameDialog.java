/*
 * Shows a dialog built from the no_name_dialog layout. Its tv_goreal action starts
 * UpIDCardActivity and then dismisses the dialog, while tv_close1 and iv_close only dismiss it.
 * The context passed to the constructor is kept, and onCreate uses it both to inflate the view and
 * to start the activity.
 */
package com.torvivo.worker.present.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivo.worker.R;
import com.torvivo.worker.present.activity.UpIDCardActivity;

public class NonameDialog extends Dialog{
    Context context;
    public NonameDialog(@NonNull Context context ) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.no_name_dialog, null);
        setContentView(view);
        // The back key cannot close this dialog, so the three click listeners below are the only
        // way to close it, and each of them calls dismiss.
        setCancelable(false);
        TextView tv_goreal = view.findViewById(R.id.tv_goreal);
        TextView tv_close = view.findViewById(R.id.tv_close1);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        tv_goreal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到上传身份证图片页面
                context.startActivity(new Intent(context, UpIDCardActivity.class));
                dismiss();
            }
        });
        tv_close.setOnClickListener(v -> dismiss());
        iv_close.setOnClickListener(v -> dismiss());
    }
}
