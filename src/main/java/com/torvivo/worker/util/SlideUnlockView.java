/*
 * Draws an orange rounded bar with a hint text and a white knob, and turns touches into an unlock.
 * A press counts only when it starts within one bar height of the left edge, and each move places
 * the knob. Lifting the finger within one height of the right edge calls the listener, and every
 * release puts the knob back.
 */
package com.torvivo.worker.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider: dragging the knob from the left end to the right end calls the unlock listener once
 * per slide; released earlier, the knob goes back.
 */
public class SlideUnlockView extends View {
    public interface UnlockListener {
        void onUnlock();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UnlockListener unlockListener;
    /**
     * Finger x of the last move, set back to 0 on release; onDraw clamps 0 to the left end.
     */
    private float knobX;
    private boolean dragging;

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
    }

    public void setUnlockListener(UnlockListener listener) {
        this.unlockListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setColor(Color.parseColor("#FF8C00"));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText("向右滑动 >>", getWidth() / 2f, r + 14, paint);
        // The knob's centre is clamped to the range from r to width minus r, so the knob never
        // leaves the bar; with width 600 and height 100 it stays between 50 and 550.
        canvas.drawCircle(Math.max(r, Math.min(knobX, getWidth() - r)), r, r - 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getX() <= getHeight();
                // Returning false for a press away from the knob means this view gets no later
                // events of that gesture.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                knobX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // With width 600 and height 100, the finger must lift at x of 500 or more after a
                // press at x of 100 or less.
                boolean unlocked = dragging && event.getX() >= getWidth() - getHeight();
                dragging = false;
                knobX = 0;
                invalidate();
                if (unlocked && unlockListener != null) {
                    unlockListener.onUnlock();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
