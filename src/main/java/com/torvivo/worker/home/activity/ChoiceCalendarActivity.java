/*
 * Lets the technician accept an order by picking an arrival time: a calendar for the day, plus two
 * wheels for the hour and minute. On submit, the selected day and the wheel positions are
 * formatted into one "yyyy-MM-dd HH:mm" string. That string is sent with the order id from the
 * intent, the stored token and the position held in Constant. A successful reply shows a toast and
 * closes the screen; a failure keeps it open with the error message.
 */
package com.torvivo.worker.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Taking an order: the technician picks the day on the calendar and the hour and minute of arrival;
 * submit sends them with the technician's position.
 */
public class ChoiceCalendarActivity extends BaseActivity {
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.options2)
    WheelView options2;
    @BindView(R.id.optionspicker)
    LinearLayout optionspicker;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Read as a Serializable, so the caller must put orderId as an int or Integer; without the
     * extra it is null.
     */
    private Integer orderId;
    private final List<String> hours = new ArrayList<>();
    private final List<String> minutes = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_calendar_layout);
        ButterKnife.bind(this);
        orderId = (Integer) getIntent().getSerializableExtra("orderId");
        tvHeaderTitle.setText("选择到店时间");
        // 24 labels, 00时 to 23时; the two leading digits are what submit cuts back out.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(Locale.CHINA, "%02d时", i));
        }
        // Six labels, 00 to 50 in steps of 10, so the arrival minute is always a multiple of ten.
        for (int i = 0; i < 60; i += 10) {
            minutes.add(String.format(Locale.CHINA, "%02d分", i));
        }
        options1.setAdapter(new ArrayWheelAdapter<>(hours));
        // Index 9 selects 09时 and index 0 of the minutes wheel 00分, so the preset arrival time is
        // 09:00.
        options1.setCurrentItem(9);
        options2.setAdapter(new ArrayWheelAdapter<>(minutes));
        options2.setCurrentItem(0);
        mCalendarView.setOnMonthChangeListener((year, month) -> tvYearMonth.setText(year + "年" + month + "月"));
        mCalendarView.scrollToCurrent();
        // Set directly here, so the header shows the current month and today's day without waiting
        // for the month listener.
        tvYearMonth.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        tvToday.setText(String.valueOf(mCalendarView.getCurDay()));
    }

    @OnClick({R.id.ll_back, R.id.iv_left, R.id.iv_right, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_right:
                mCalendarView.scrollToNext();
                break;
            case R.id.tv_submit:
                Calendar day = mCalendarView.getSelectedCalendar();
                // %02d pads month 3 to 03 and day 5 to 05. Each wheel label's first two characters
                // are its digits, so substring(0, 2) turns 14时 into 14; with the minutes wheel at
                // position 3, the time part reads 14:30.
                takeOrder(String.format(Locale.CHINA, "%d-%02d-%02d %s:%s", day.getYear(), day.getMonth(), day.getDay(),
                        hours.get(options1.getCurrentItem()).substring(0, 2), minutes.get(options2.getCurrentItem()).substring(0, 2)));
                break;
        }
    }

    private void takeOrder(String arriveTime) {
        LoadProgressDialog.showLoading(this, "接单中");
        // The position is sent as one "longitude,latitude" string from the values stored in
        // Constant, longitude first.
        NetWorkManager.getAppNet().takeOrder(orderId, MyApplication.sp.getString("BDHX_TOKEN", ""), arriveTime,
                Constant.LONGTITUDE + "," + Constant.LATITUTE)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(ChoiceCalendarActivity.this, "接单成功");
                        // The screen closes only on success; on failure it stays so the technician
                        // can change the time and submit again.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("接单失败", e);
                        CustomToast.INSTANCE.showToast(ChoiceCalendarActivity.this, errorMsg);
                    }
                });
    }
}
