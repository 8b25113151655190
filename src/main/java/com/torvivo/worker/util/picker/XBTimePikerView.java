/*
 * Wraps a bigkoo TimePickerView that shows year and month, and day when isShowDay is true, in a
 * custom layout whose finish button passes the chosen date to the OnTimeSelectListener. Both
 * constructors store their arguments and then call init, which builds the picker once.
 * getTimePickerView sets the shown date and returns that same instance on every call. The
 * selectable range runs from startDate to the moment init runs.
 */
package com.torvivo.worker.util.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.torvivo.worker.R;

import java.util.Calendar;

public class XBTimePikerView {
    private Context context;
    private String title;
    private OnTimeSelectListener listener;

    private TimePickerView pvTime;
    /**
     * Must hold its final value before init runs, because setType and the layout callback read it;
     * this is why the second constructor assigns it before calling init.
     */
    private boolean isShowDay = true;

    public XBTimePikerView(Context context, OnTimeSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.init();
    }

    public XBTimePikerView(Context context, OnTimeSelectListener listener, String title, boolean isShowDay) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.isShowDay = isShowDay;
        this.init();
    }

    private void init() {
        //可选范围的开始日期
        Calendar startDate = Calendar.getInstance();
        startDate.set(1920, 0, 1);
        //默认选中的日期
        Calendar defaultDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February, while the 0 in startDate is
        // January.
        defaultDate.set(2000, 1, 1);

        // Callback results are forwarded only when listener is non-null. The setType flags are
        // year, month, day, hour, minute and second in that order, so year and month always show
        // and the day column follows isShowDay.
        pvTime = new TimePickerView.Builder(context, (date, v) -> {
            if (listener != null) {
                listener.onTimeSelect(date, v);
            }
        })
                .setLayoutRes(R.layout.xb_pickerview_custom_time, v -> {
                    final TextView tvComponent = v.findViewById(R.id.tv_finish); //完成组件
                    final TextView tvDay = v.findViewById(R.id.dayTitleTv);
                    tvDay.setVisibility(isShowDay ? View.VISIBLE : View.GONE);
                    final TextView tvTitle = v.findViewById(R.id.tv_cancel);
                    tvComponent.setOnClickListener(v12 -> {
                        // returnData passes the current wheel selection to the builder's callback
                        // above, and dismiss then closes the picker.
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    //取消
                    tvTitle.setOnClickListener(v1 -> {
                    });
                    tvTitle.setText(title);
                })
                .setType(new boolean[]{true, true, isShowDay, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(Color.parseColor("#E37731"))
                .setDividerColor(Color.parseColor("#eeeeee"))
                .setRangDate(startDate, Calendar.getInstance())
                .setDate(defaultDate)
                .build();
    }

    public TimePickerView getTimePickerView(Calendar date) {
        pvTime.setDate(date);
        return pvTime;
    }

}
