/*
 * Shows an ID card's fields and both photos from two Serializable extras. Each missing extra is
 * replaced by an empty bean and each null field by an empty string, so the screen fills in even
 * with no data.
 */
package com.torvivo.worker.present.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.present.bean.IDCardBackBean;
import com.torvivo.worker.present.bean.IDCardBean;

/**
 * Shows the ID card as read from its two uploaded pictures (extras "idCardBean", "idCardBackBean").
 */
public class IdCardMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.id_card_message_layout);
        ((TextView) findViewById(R.id.tv_header_title)).setText("身份信息");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        IDCardBean front = (IDCardBean) getIntent().getSerializableExtra("idCardBean");
        IDCardBackBean back = (IDCardBackBean) getIntent().getSerializableExtra("idCardBackBean");
        // The empty beans keep the getters below from being called on null; all their values are
        // then null and shown blank.
        if (front == null) front = new IDCardBean();
        if (back == null) back = new IDCardBackBean();
        ((TextView) findViewById(R.id.tv_card_info)).setText("姓名：" + show(front.get姓名())
                + "\n性别：" + show(front.get性别()) + "\n民族：" + show(front.get民族())
                + "\n出生：" + show(front.get出生()) + "\n住址：" + show(front.get住址())
                + "\n公民身份号码：" + show(front.get公民身份号码())
                + "\n签发机关：" + show(back.get签发机关())
                + "\n有效期限：" + show(back.get签发日期()) + " - " + show(back.get失效日期()));
        ((SimpleDraweeView) findViewById(R.id.iv_id_card)).setImageURI(front.getImage());
        ((SimpleDraweeView) findViewById(R.id.iv_id_cardback)).setImageURI(back.getImage());
    }

    /**
     * Null becomes "", so a line reads "姓名：" rather than "姓名：null"; for example, with both dates
     * null the validity line reads "有效期限： - ".
     */
    private static String show(String value) {
        return value == null ? "" : value;
    }
}
