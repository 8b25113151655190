// Stand-in for haibin CalendarView, a plain month calendar for the app's date choice screen.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/** Shows one month (weeks from Sunday); a tap selects a day of that month. Months are 1..12. */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar today;
    private Calendar selected;
    private int year, month;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        year = today.getYear();
        month = today.getMonth();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /** Shows this month and selects today. */
    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
        select(today, false);
    }

    private void showMonth(int y, int m) {
        year = y;
        month = m;
        invalidate();
        if (monthListener != null) monthListener.onMonthChange(y, m);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** A week header row and six week rows share the height. */
    private float rowHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (paint.getTextSize() * 20), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize((int) (paint.getTextSize() * 2.6f * 7), heightMeasureSpec));
    }

    /**
     * Only the shown month's days are drawn and the cells before and after them stay empty, while
     * the library by default also fills them with the neighbouring months' days.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, rh = rowHeight(), textDy = -(paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cw * (i + 0.5f), rh / 2 + textDy, paint);
        int first = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float x = cw * (cell % 7 + 0.5f), y = rh * (cell / 7 + 1.5f);
            boolean isSelected = selected.getYear() == year && selected.getMonth() == month && selected.getDay() == d;
            boolean isToday = today.getYear() == year && today.getMonth() == month && today.getDay() == d;
            if (isSelected) {
                paint.setColor(0xFFE37731);
                canvas.drawCircle(x, y, Math.min(cw, rh) * 0.4f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : isToday ? 0xFFE37731 : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), x, y + textDy, paint);
        }
    }

    /**
     * Only a tap on a day is handled, while the library's calendar also changes month when swiped
     * sideways, which this view never does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / rowHeight()) - 1;
            int d = row * 7 + col - firstColumn() + 1;
            if (row >= 0 && col < 7 && d >= 1 && d <= daysInMonth()) select(new Calendar(year, month, d), true);
        }
        return true;
    }
}
