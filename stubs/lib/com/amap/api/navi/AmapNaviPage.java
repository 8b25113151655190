// Stand-in for AMap's navigation page (navigation stand-in): starts the given route Activity with the trip as extras.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.Poi;

/**
 * The callback is ignored, so it hears no navigation events, unlike AMap's page, which reports
 * them to it; the given Activity is simply started.
 */
public class AmapNaviPage {
    public static final String EXTRA_START_NAME = "start_name";
    public static final String EXTRA_START_LAT = "start_lat";
    public static final String EXTRA_START_LNG = "start_lng";
    public static final String EXTRA_END_NAME = "end_name";
    public static final String EXTRA_END_LAT = "end_lat";
    public static final String EXTRA_END_LNG = "end_lng";
    public static final String EXTRA_NAVI_TYPE = "navi_type";
    public static final String EXTRA_USE_INNER_VOICE = "use_inner_voice";
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback, Class<?> routeActivity) {
        Intent intent = new Intent(context, routeActivity)
                .putExtra(EXTRA_NAVI_TYPE, params.naviType.name())
                .putExtra(EXTRA_USE_INNER_VOICE, params.useInnerVoice);
        put(intent, params.start, EXTRA_START_NAME, EXTRA_START_LAT, EXTRA_START_LNG);
        put(intent, params.end, EXTRA_END_NAME, EXTRA_END_LAT, EXTRA_END_LNG);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void put(Intent intent, Poi poi, String name, String lat, String lng) {
        if (poi == null) return;
        intent.putExtra(name, poi.getName());
        intent.putExtra(lat, poi.getCoordinate().latitude);
        intent.putExtra(lng, poi.getCoordinate().longitude);
    }
}
