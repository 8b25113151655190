// Stand-in for AMap's route page (navigation stand-in): plans the drive between the trip's two points and shows it on the map stand-in.
package com.amap.api.navi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plans one drive and draws its first path as a blue line headed by the summed great-circle length
 * in km, unlike AMap's route page, which offers route choice, voice and turn-by-turn navigation;
 * the navi type and voice extras go unread.
 */
public class AmapRouteActivity extends Activity {
    private TextView summary;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        summary = new TextView(this);
        summary.setPadding(30, 30, 30, 30);
        summary.setTextColor(Color.BLACK);
        layout.addView(summary);
        mapView = new MapView(this);
        layout.addView(mapView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(layout);
        LatLonPoint from = point(AmapNaviPage.EXTRA_START_LAT, AmapNaviPage.EXTRA_START_LNG);
        LatLonPoint to = point(AmapNaviPage.EXTRA_END_LAT, AmapNaviPage.EXTRA_END_LNG);
        summary.setText(getIntent().getStringExtra(AmapNaviPage.EXTRA_START_NAME) + " → "
                + getIntent().getStringExtra(AmapNaviPage.EXTRA_END_NAME) + "  路线规划中");
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                show(result);
            }

            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
            }
        });
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(from, to), 0, null, null, ""));
    }

    private LatLonPoint point(String lat, String lng) {
        return new LatLonPoint(getIntent().getDoubleExtra(lat, 0), getIntent().getDoubleExtra(lng, 0));
    }

    private void show(DriveRouteResult result) {
        List<LatLng> line = new ArrayList<>();
        for (DriveStep step : result.getPaths().get(0).getSteps()) {
            for (LatLonPoint p : step.getPolyline()) line.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        double km = 0;
        for (int i = 1; i < line.size(); i++) km += km(line.get(i - 1), line.get(i));
        mapView.getMap().addPolyline(new PolylineOptions().addAll(line).width(12).color(Color.BLUE));
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng p : line) bounds.include(p);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
        summary.setText(getIntent().getStringExtra(AmapNaviPage.EXTRA_START_NAME) + " → "
                + getIntent().getStringExtra(AmapNaviPage.EXTRA_END_NAME) + String.format(Locale.CHINA, "  驾车 %.1f公里", km));
    }

    private static double km(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }
}
