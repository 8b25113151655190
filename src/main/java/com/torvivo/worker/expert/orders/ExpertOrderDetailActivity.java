/*
 * Shows one expert order, fetched by the id extra that goStart passes in, and lets the user move
 * it forward through its status codes. getData loads the detail, keeps it in detailBean, and fills
 * the operate area, status text, order fields and up to three fault images from it. onClicks reads
 * detailBean to pick the next status code, and updateOrdersStatus sends it and then calls getData
 * again, so the screen is redrawn from the server's reply. Both requests open the loading dialog
 * first and close it from their callbacks.
 */
package com.torvivo.worker.expert.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.model.ExpertOrderDetailBean;
import com.torvivo.worker.expert.reports.DiagnoseReportActivity;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class ExpertOrderDetailActivity extends BaseActivity {
    /**
     * Puts the order id under the "id" extra, which getData reads again on every load.
     */
    public static void goStart(Context context, String enrollId) {
        context.startActivity(new Intent(context, ExpertOrderDetailActivity.class).putExtra("id", enrollId));
    }

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.notArrivedLl)
    LinearLayout notArrivedLl;
    @BindView(R.id.operateRl)
    RelativeLayout operateRl;
    @BindView(R.id.reportTv)
    TextView reportTv;
    @BindView(R.id.completeTv)
    TextView completeTv;

    @BindView(R.id.expertNameTv)
    TextView expertNameTv;
    @BindView(R.id.faultTv)
    TextView faultTv;
    @BindView(R.id.buchongTextTv)
    TextView buchongTextTv;
    @BindView(R.id.carInfoTv)
    TextView carInfoTv;
    @BindView(R.id.runKillMetesTv)
    TextView runKillMetesTv;
    @BindView(R.id.ddbhTv)
    TextView ddbhTv;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
    @BindView(R.id.yuyueTimeTv)
    TextView yuyueTimeTv;
    @BindView(R.id.statuesTv)
    TextView statuesTv;

    @BindView(R.id.imageTitleTv)
    TextView imageTitleTv;
    @BindView(R.id.imagesLl)
    LinearLayout imagesLl;
    @BindView(R.id.images1)
    SimpleDraweeView images1;
    @BindView(R.id.images2)
    SimpleDraweeView images2;
    @BindView(R.id.images3)
    SimpleDraweeView images3;

    /**
     * Last detail received by getData. It is null until the first successful load and is replaced
     * on each reload after a status change; onClicks reads its id and status code from here.
     */
    private ExpertOrderDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_order_detail);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("订单详情");
        // Runs after ButterKnife.bind because the response callbacks write straight into the bound
        // views.
        getData();
    }

    /**
     * The report button passes the loaded order's id, not the intent extra, under "orderId". The
     * complete button only moves the status forward: 2 goes to 3, and 3 goes to 4.
     */
    @OnClick({R.id.ll_back, R.id.reportTv, R.id.completeTv})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.reportTv:
                startActivity(new Intent(this, DiagnoseReportActivity.class).putExtra("orderId", detailBean.getId()));
                break;
            case R.id.completeTv:
                // No request is sent before a detail has loaded. For status 4, or any code other
                // than 2 or 3, the tap does nothing.
                if (detailBean != null) {
                    if ("2".equals(detailBean.getTypes())) {//订单状态待诊断
                        updateOrdersStatus("3", detailBean.getId());
                    } else if ("3".equals(detailBean.getTypes())) {//订单状态诊断中
                        updateOrdersStatus("4", detailBean.getId());
                    }
                }
                break;
        }
    }

    /**
     * Sends the new status as "types" for "enrollId". A successful reply reloads the detail, so the
     * buttons and status text follow the server's state instead of being changed locally.
     */
    private void updateOrdersStatus(String ordersStatus, String enrollId) {
        LoadProgressDialog.showLoading(this, "");
        Map<String, String> params = new HashMap<>();
        params.put("enrollId", enrollId);
        params.put("types", ordersStatus);
        NetWorkManager.getAppNet().updateEnrollTypes(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LoadProgressDialog.stopLoading();
                        getData();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(ExpertOrderDetailActivity.this, msg);
                    }
                });
    }

    private void getData() {
        LoadProgressDialog.showLoading(this, "");
        // Reads the "id" extra on every call, so a reload after a status change fetches the same
        // order.
        NetWorkManager.getAppNet().getExpertOrdersDetail(getIntent().getStringExtra("id"))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<ExpertOrderDetailBean>() {
                    @Override
                    public void onSuccess(ExpertOrderDetailBean expertOrderDetailBean) {
                        // A null body is ignored, so the previous detailBean and the views keep
                        // their old values.
                        if (expertOrderDetailBean != null) {
                            detailBean = expertOrderDetailBean;
                            LoadProgressDialog.stopLoading();
                            //订单状态-2:待诊断,3:诊断中,4:诊断完成
                            switch (expertOrderDetailBean.getTypes()) {
                                // Status 2 shows only the start button. Status 3 also shows the
                                // report entry. Status 4 hides the whole operate area, so no
                                // further change can be sent from this screen.
                                case "2":
                                    operateRl.setVisibility(View.VISIBLE);
                                    reportTv.setVisibility(View.GONE);
                                    completeTv.setText("开始诊断");
                                    statuesTv.setText("待诊断");
                                    break;
                                case "3":
                                    operateRl.setVisibility(View.VISIBLE);
                                    reportTv.setVisibility(View.VISIBLE);
                                    completeTv.setText("诊断完成");
                                    statuesTv.setText("诊断中");
                                    break;
                                case "4":
                                    operateRl.setVisibility(View.GONE);
                                    statuesTv.setText("完成诊断");
                                    break;
                            }
                            //是否爽约，1：是
                            if ("1".equals(expertOrderDetailBean.getNotArrived())) {
                                notArrivedLl.setVisibility(View.VISIBLE);
                                operateRl.setVisibility(View.GONE);
                                statuesTv.setText("已挂号");
                            } else {
                                notArrivedLl.setVisibility(View.GONE);
                            }

                            expertNameTv.setText(expertOrderDetailBean.getTechnicianName());
                            faultTv.setText(expertOrderDetailBean.getFault());
                            buchongTextTv.setText(expertOrderDetailBean.getSharingmdText());
                            carInfoTv.setText(expertOrderDetailBean.getCzcar());
                            // The unit text is appended to the raw value, for example "3.5" is
                            // shown as "3.5万公里".
                            runKillMetesTv.setText(String.format("%s万公里", expertOrderDetailBean.getWorkingHour()));
                            ddbhTv.setText(expertOrderDetailBean.getDdh());
                            createTimeTv.setText(expertOrderDetailBean.getCreateTime());
                            yuyueTimeTv.setText(expertOrderDetailBean.getStartTime());
                            //订单图片
                            if (expertOrderDetailBean.getFaultImage() == null || TextUtils.isEmpty(expertOrderDetailBean.getFaultImage().trim())) {
                                imageTitleTv.setVisibility(View.GONE);
                                imagesLl.setVisibility(View.GONE);
                            } else {
                                // The string holds comma-separated URLs, and only the first three
                                // are shown. For "a,b,c,d", images1 to images3 are filled and the
                                // title shows 3/3. For "a" only images1 is filled and the title
                                // shows 1/3. Trailing empty entries are dropped by split, so "a,"
                                // also gives 1/3.
                                String[] imagesArray = expertOrderDetailBean.getFaultImage().split(",");
                                images1.setImageURI(imagesArray[0]);
                                images1.setVisibility(View.VISIBLE);
                                if (imagesArray.length > 1) {
                                    images2.setImageURI(imagesArray[1]);
                                    images2.setVisibility(View.VISIBLE);
                                }
                                if (imagesArray.length > 2) {
                                    images3.setImageURI(imagesArray[2]);
                                    images3.setVisibility(View.VISIBLE);
                                }
                                // Math.min keeps the count at 3 or below, because only three image
                                // views exist.
                                imageTitleTv.setText(MessageFormat.format("故障图片({0}/3)", Math.min(imagesArray.length, 3)));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The server or network message goes to a toast, and the views keep
                        // whatever they showed before.
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(ExpertOrderDetailActivity.this, msg);
                    }
                });
    }
}
