/*
 * Dialog whose layout is set in the constructor, so findViewById works as soon as it is built, and
 * which outside taps do not close.
 */
package com.torvivo.worker.util.update;

import android.app.Dialog;
import android.content.Context;

/**
 * 继承Dialog实现自定义弹窗基类
 * 初始化布局文件，设置触摸外面不取消
 */
public class BaseDialog extends Dialog{

    private int res;
    public BaseDialog(Context context, int theme, int res){
        super(context, theme);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }
}
