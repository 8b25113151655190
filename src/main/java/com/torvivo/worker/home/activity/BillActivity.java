/*
 * Lists the technician's bill entries, fetched once when the screen opens. The adapter starts with
 * an empty list and an empty view, so the empty layout shows while loading and when nothing comes
 * back. getBill() shows a loading dialog and sends the stored BDHX_TOKEN. On success it replaces
 * the adapter's data; on failure it logs the error and shows the message.
 */
package com.torvivo.worker.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.adapter.BillAdapter;
import com.torvivo.worker.home.bean.BillBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's bill: every income and expense of the technician.
 */
public class BillActivity extends BaseActivity {
    private BillAdapter billAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_layout);
        ((TextView) findViewById(R.id.tv_header_title)).setText("账单");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        RecyclerView rvBill = findViewById(R.id.rv_bill);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new BillAdapter(R.layout.bill_item, new ArrayList<>(), this);
        // The adapter shows this view in place of rows whenever its data is empty; a null parent
        // means the layout's root gets no layout params from a container.
        billAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
        rvBill.setAdapter(billAdapter);
        getBill();
    }

    private void getBill() {
        LoadProgressDialog.showLoading(this, "加载中");
        NetWorkManager.getAppNet().getBill(MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<BillBean>>() {
                    @Override
                    public void onSuccess(List<BillBean> list) {
                        LoadProgressDialog.stopLoading();
                        // setNewData swaps in the list and refreshes; a null answer is taken as an
                        // empty list, which brings the empty view back.
                        billAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The dialog is closed on both paths, so a failed request does not leave
                        // the non-cancelable dialog on screen.
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("获取账单失败", e);
                        CustomToast.INSTANCE.showToast(BillActivity.this, errorMsg);
                    }
                });
    }
}
