/*
 * Shows whether the real-name check passed, read from a JSON extra that fastjson parses. onCreate
 * picks the title and icon by real_name and hides the re-upload button on success. onViewClicked
 * sends the re-upload button to UpIDCardActivity; back, close and anything else just finish.
 */
package com.torvivo.worker.present.activity;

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

import com.alibaba.fastjson.JSON;
import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.present.bean.RealNmeBean;

/**
 * The real-name check's result, from extra "data" (RealNmeBean as JSON; real_name 1 = passed).
 * Not passed offers a new upload of the ID card; close leaves.
 */
public class RealNameResulFActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.real_name_result_layout);
        ButterKnife.bind(this);
        String data = getIntent().getStringExtra("data");
        // With no extra, a new bean is used, and its default real_name picks the branch below.
        RealNmeBean bean = data == null ? new RealNmeBean() : JSON.parseObject(data, RealNmeBean.class);
        // Only 1 counts as passed; any other value, such as 0 or 2, shows the failure screen and
        // keeps the upload button.
        if (bean.getReal_name() == 1) {
            tvHeaderTitle.setText("实名认证成功");
            ivShow.setImageResource(R.mipmap.withdraw_ok_icon);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvHeaderTitle.setText("实名认证未通过");
            ivShow.setImageResource(R.mipmap.img_uncheck);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                startActivity(new Intent(this, UpIDCardActivity.class));
                // Finishing after starting the upload screen means back from that screen does not
                // return here.
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
