// Stand-in for AMap's MapView (map renderer stand-in): draws the lines and markers on a plain background.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

/** Maps the camera's bounds (less padding) onto the view; no tiles are drawn. */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEFEBE3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, unlike AMap's MapView, which needs them to
     * create, resume, pause and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LatLngBounds bounds = map.camera != null ? map.camera.bounds : null;
        if (bounds == null) return;
        int pad = Math.min(map.camera.padding, Math.min(getWidth(), getHeight()) / 4);
        double dLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double dLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        // One scale serves both latitude and longitude, a flat projection unlike the Mercator map
        // AMap draws, so shapes away from the equator look different, and with no camera set
        // nothing is drawn at all.
        float scale = (float) Math.min((getWidth() - 2 * pad) / dLng, (getHeight() - 2 * pad) / dLat);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        double midLat = (bounds.northeast.latitude + bounds.southwest.latitude) / 2;
        double midLng = (bounds.northeast.longitude + bounds.southwest.longitude) / 2;
        for (PolylineOptions line : map.polylines) {
            Path path = new Path();
            for (int i = 0; i < line.getPoints().size(); i++) {
                LatLng p = line.getPoints().get(i);
                float x = cx + (float) (p.longitude - midLng) * scale, y = cy - (float) (p.latitude - midLat) * scale;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (MarkerOptions marker : map.markers) {
            if (marker.getPosition() == null || marker.getIcon() == null) continue;
            Drawable icon = ContextCompat.getDrawable(getContext(), marker.getIcon().resourceId);
            if (icon == null) continue;
            int x = (int) (cx + (marker.getPosition().longitude - midLng) * scale);
            int y = (int) (cy - (marker.getPosition().latitude - midLat) * scale);
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48, h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
            icon.setBounds(x - w / 2, y - h, x + w / 2, y);
            icon.draw(canvas);
        }
    }
}
