/*
 * Draws five grey circles side by side in square cells, then repaints each one in amber, clipped
 * from its left edge to the part of the score that falls on it. A score of 3.5 fills three circles
 * and the left half of the fourth.
 */
package com.torvivo.worker.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five marks, filled up to the score (0 to 5, halves shown as a half mark).
 */
public class StarBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        // Clamping here means onDraw never sees a score outside 0..5, so -1 draws no amber and 7
        // fills every circle.
        starMark = Math.max(0, Math.min(5, mark));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / 5f);
        for (int i = 0; i < 5; i++) {
            float cx = size * i + size / 2;
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, size / 2, size / 2 - 2, paint);
            // starMark - i, clamped to 0..1, is this circle's filled share: for 3.5, circle 3 gets
            // 0.5 and circle 4 gets 0, which skips the amber pass.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.save();
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * fill, size);
                canvas.drawCircle(cx, size / 2, size / 2 - 2, paint);
                canvas.restore();
            }
        }
    }
}
