// Stand-in for AMap's location client (device stand-in): reads the device's last known position.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation delivers the device's last known GPS (or network) position on the main looper,
 * then again every interval ms unless once; stopLocation stops; onDestroy stops and lets go of the
 * listener.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) main.postDelayed(this, option.interval);
            if (listener != null) listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        main.removeCallbacks(tick);
        main.post(tick);
    }

    public void stopLocation() {
        main.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        try {
            for (String provider : providers) {
                // Unlike AMap's client, which runs its own positioning, this stub makes no new
                // location request and passes the cached fix's latitude and longitude through
                // without any coordinate conversion.
                Location fix = manager == null ? null : manager.getLastKnownLocation(provider);
                if (fix != null) return new AMapLocation(0, "success", fix.getLatitude(), fix.getLongitude());
            }
            return new AMapLocation(12, "no location fix on this device", 0, 0);
        } catch (SecurityException e) {
            return new AMapLocation(12, "location permission missing: " + e.getMessage(), 0, 0);
        }
    }
}
