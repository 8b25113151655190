/*
 * Declares an order navigation screen whose onCreate only runs the base activity setup and adds
 * nothing more.
 */
package com.torvivo.worker.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torvivo.worker.base.BaseActivity;

/**
 * @desc 订单导航页面
 */
public class OrderNaviActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
