// Stand-in for Android-PickerView 3.x TimePickerView (Builder API), written from the app's calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog showing the given layout; its WheelViews with ids year, month, day, hour, min,
 * second (looked up by name) pick the fields that setType turns on, within setRangDate.
 */
public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder b;
    private final View root;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] sel = new int[6];
    private final int[] lo = new int[6];
    private final Calendar start, end;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private boolean centerLabel = true;
        private float lineSpacingMultiplier = 1.6f;
        private Integer textColorCenter, dividerColor;
        private Calendar startDate, endDate, date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder b) {
        this.b = b;
        Context context = b.context;
        start = b.startDate != null ? (Calendar) b.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = b.endDate != null ? (Calendar) b.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        root = LayoutInflater.from(context).inflate(b.layoutRes, null);
        if (b.customListener != null) b.customListener.customLayout(root);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = root.findViewById(context.getResources().getIdentifier(IDS[i], "id", context.getPackageName()));
            if (wheel == null) continue;
            wheels[i] = wheel;
            wheel.setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(b.labels[i]);
            wheel.isCenterLabel(b.centerLabel);
            wheel.setLineSpacingMultiplier(b.lineSpacingMultiplier);
            if (b.textColorCenter != null) wheel.setTextColorCenter(b.textColorCenter);
            if (b.dividerColor != null) wheel.setDividerColor(b.dividerColor);
            wheel.setOnItemSelectedListener(index -> {
                read();
                bind();
            });
        }
        // Shows the picker in a bottom-aligned Dialog, while the library by default attaches its
        // view to the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    private static Calendar calendar(int... v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < v.length; i++) c.set(FIELDS[i], v[i]);
        return c;
    }

    private Calendar clamp(Calendar c) {
        return c.before(start) ? (Calendar) start.clone() : c.after(end) ? (Calendar) end.clone() : c;
    }

    public void setDate(Calendar date) {
        Calendar c = clamp((Calendar) date.clone());
        for (int i = 0; i < 6; i++) sel[i] = c.get(FIELDS[i]);
        bind();
    }

    /** Reads the shown wheels' values into sel. */
    private void read() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && wheels[i].getVisibility() == View.VISIBLE) sel[i] = lo[i] + wheels[i].getCurrentItem();
        }
    }

    /** Narrows each field's range to what start and end allow, given the fields before it. */
    private void bind() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? start.get(Calendar.YEAR) : i == 2 ? 1 : 0;
            int max = i == 0 ? end.get(Calendar.YEAR) : i == 1 ? 11 : i == 3 ? 23 : i == 2
                    ? calendar(sel[0], sel[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH) : 59;
            lo[i] = atStart ? Math.max(min, start.get(FIELDS[i])) : min;
            int hi = atEnd ? Math.min(max, end.get(FIELDS[i])) : max;
            sel[i] = Math.max(lo[i], Math.min(sel[i], hi));
            atStart &= sel[i] == start.get(FIELDS[i]);
            atEnd &= sel[i] == end.get(FIELDS[i]);
            if (wheels[i] != null) {
                int shown = i == 1 ? 1 : 0; // months show as 1..12
                wheels[i].setAdapter(new NumericWheelAdapter(lo[i] + shown, hi + shown));
                wheels[i].setCurrentItem(sel[i] - lo[i]);
            }
        }
    }

    public void returnData() {
        read();
        Calendar c = clamp(calendar(sel));
        b.listener.onTimeSelect(c.getTime(), root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
