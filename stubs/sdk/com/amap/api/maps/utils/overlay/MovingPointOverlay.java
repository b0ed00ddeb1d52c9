/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a marker along a path at constant speed: startSmoothMove puts it on the first point and
 * steps it on the main thread until it reaches the last point after the total duration.
 */
public class MovingPointOverlay {

    private static final long STEP_MILLIS = 100;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private double[] distances = new double[0];
    private long durationMillis = 10000;
    private long startTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            if (elapsed >= durationMillis) {
                marker.setPosition(points.get(points.size() - 1));
                return;
            }
            double total = distances[distances.length - 1];
            marker.setPosition(positionAt(total * elapsed / durationMillis));
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    /** The moved marker. */
    public Object getObject() {
        return marker;
    }

    /** Copies the path; a move in progress stops. */
    public void setPoints(List<LatLng> newPoints) {
        handler.removeCallbacks(step);
        points.clear();
        points.addAll(newPoints);
        distances = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            distances[i] = distances[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
    }

    /** Length of the whole move, in seconds. */
    public void setTotalDuration(int seconds) {
        durationMillis = seconds * 1000L;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        if (points.isEmpty()) {
            return;
        }
        marker.setPosition(points.get(0));
        startTime = SystemClock.uptimeMillis();
        step.run();
    }

    /** Stops moving and takes the marker off the map. */
    public void removeMarker() {
        handler.removeCallbacks(step);
        marker.remove();
    }

    /** The point at the given distance in metres along the path. */
    private LatLng positionAt(double distance) {
        for (int i = 1; i < points.size(); i++) {
            if (distance <= distances[i]) {
                double segment = distances[i] - distances[i - 1];
                double t = segment == 0 ? 0 : (distance - distances[i - 1]) / segment;
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                return new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return points.get(points.size() - 1);
    }
}
