/*
 * Wraps a year-and-month picker built on the library's TimePickerView, limited to dates from 1
 * January 1900 up to the moment it is built. The picker is built once in the constructor. Callers
 * get it through getTimePickerView, which presets the shown date. Only the custom layout's finish
 * button takes a choice and passes it to the given listener.
 */
package com.torvivo.worker.util.picker;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.torvivo.worker.R;

import java.util.Calendar;

public class MyTimePikerView {
    private TimePickerView pvTime;
    private Context context;
    private OnTimeSelectListener listener;

    public MyTimePikerView(Context context, OnTimeSelectListener l) {
        this.context = context;
        this.listener = l;
        init(); // 创建timePikerView
    }

    private void init() {
        //时间选择器
        Calendar c= Calendar.getInstance();
        // Calendar months count from zero, so month 0 is January; this is the earliest date the
        // picker allows.
        c.set(1900,0,1);
        pvTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            if (listener != null) {
                listener.onTimeSelect(date, v);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v1 -> {
                        // returnData fires the builder's select callback above, which forwards the
                        // date to the listener if one was given.
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> {
                    });
                })

                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(Color.parseColor("#3296fa"))
                .setDividerColor(Color.parseColor("#eeeeee"))
                .setRangDate(c,Calendar.getInstance())
                .build();

    }

    public TimePickerView getTimePickerView(Calendar selectedTime) {
        // Sets the starting date on every call, so the picker opens at selectedTime rather than
        // the last choice; the caller still has to show it.
        pvTime.setDate(selectedTime);
        return pvTime;
    }

}
