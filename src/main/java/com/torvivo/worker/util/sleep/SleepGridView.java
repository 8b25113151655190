/*
 * Grid view that sizes itself to fit all of its items instead of scrolling within a limited
 * height.
 */
package com.torvivo.worker.util.sleep;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SleepGridView extends GridView {
    public SleepGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SleepGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepGridView(Context context) {
        super(context);
    }
    // 高度不受限，展开显示全部条目
    @Override
    protected void onMeasure(int widthMeasureSpec, int expandSpec) {
        // The incoming height spec is ignored. Shifting right by two keeps the size within the
        // bits MeasureSpec keeps for size, since it stores the mode in the top two bits. AT_MOST
        // with that size lets the grid measure every row.
        expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
