/*
 * Gets one location fix from the AMap client when the screen opens and shows either its longitude
 * and latitude or the error text. On confirm, it returns the last good fix with the typed address.
 * The listener writes the fix field and the confirm handler reads it. So confirm only succeeds
 * after a fix with error code 0 has arrived; before that, or after a failed fix, it shows a toast
 * and keeps the screen open. The client is stopped when the screen is destroyed.
 */
package com.torvivo.worker.amap;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.util.CustomToast;

/**
 * Picks the store's position: the device's current fix and an address typed in; confirming
 * returns them with result code 2 as "latitude", "longitude" and "address".
 */
public class LocationSelectActivity extends BaseActivity {
    private AMapLocationClient locationClient;
    private AMapLocation fix;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_select_layout);
        ((TextView) findViewById(R.id.tv_header_title)).setText("选择位置");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        TextView tvPosition = findViewById(R.id.tv_position);
        EditText etAddress = findViewById(R.id.et_address);

        locationClient = new AMapLocationClient(this);
        // setOnceLocation(true) asks for a single fix, so the listener answers once for this
        // startLocation() call instead of tracking the position.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        locationClient.setLocationListener(location -> {
            if (location.getErrorCode() == 0) {
                fix = location;
                tvPosition.setText("经度 " + location.getLongitude() + "，纬度 " + location.getLatitude());
            } else {
                tvPosition.setText("定位失败：" + location.getErrorInfo());
            }
        });
        locationClient.startLocation();

        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // fix is only assigned on error code 0, so a pending or failed location keeps the
            // screen open instead of returning an empty position.
            if (fix == null) {
                CustomToast.INSTANCE.showToast(this, "未获取到当前位置");
                return;
            }
            setResult(2, new Intent()
                    .putExtra("latitude", fix.getLatitude())
                    .putExtra("longitude", fix.getLongitude())
                    .putExtra("address", etAddress.getText().toString()));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        locationClient.stopLocation();
        super.onDestroy();
    }
}
