/*
 * Shows the technician's balance and opens the withdraw and bill screens. The balance comes from
 * the worker-info request on create and again on each resume, so coming back from a withdrawal
 * shows the server's current amount. Clicks on the back, withdraw and bill rows all reach
 * onViewClicked, which picks the action by view id.
 */
package com.torvivo.worker.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ll_wallet_money)
    TextView llWalletMoney;
    @BindView(R.id.ll_tixian_layout)
    LinearLayout llTixianLayout;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.ll_wallet_icon)
    QMUILinearLayout llWalletIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity);
        ButterKnife.bind(this);
        // Runs after binding because it writes to the bound views.
        init();
        // Together with the onResume call, the first start sends two requests; each one just
        // rewrites the same text.
        getWorkerInfo();
    }

    private void init() {
        tvHeaderTitle.setText("余额");
        // Corner radius and shadow elevation are both 5dp in pixels, and 0.5 is the shadow alpha.
        llWalletIcon.setRadiusAndShadow(getResources().getDimensionPixelSize(R.dimen.dp_5),
                getResources().getDimensionPixelSize(R.dimen.dp_5), 0.5f);
    }

    private void getWorkerInfo() {
        NetWorkManager.getAppNet()
                .getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean data) {
                        // The amount is shown as returned, with the yuan sign in front: a value
                        // that prints as 12.5 reads "￥12.5".
                        llWalletMoney.setText("￥" + data.getMoney());

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取技师信息", e);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_tixian_layout, R.id.ll_bill})
    public void onViewClicked(View view) {
        // Ids outside the three cases fall through and do nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_tixian_layout:
                startActivity(new Intent(WalletActivity.this, WithdrawActivity.class));
                break;
            case R.id.ll_bill:
                startActivity(new Intent(WalletActivity.this, BillActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWorkerInfo();
    }
}
