package com.torvivo.worker.util.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One tab of the bottom bar: its text is coloured when its page is shown.
 */
public class AlphaTabView extends AppCompatTextView {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setTextColor(checked ? Color.parseColor("#FF8C00") : Color.parseColor("#999999"));
    }
}
