/*
 * Stand-in for AMap's search library (its cloud cannot be reached here): a drive route, one straight
 * leg from each point to the next (there is no road data here), its length the sum of the legs'
 * great-circle distances and its time that length at a fixed city speed.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivePath {

    private static final double EARTH_RADIUS_M = 6371000;
    private static final double CITY_SPEED_M_PER_S = 30 / 3.6;

    private final List<DriveStep> steps = new ArrayList<>();
    private float distance;

    /** Through the points in order. */
    DrivePath(List<LatLonPoint> points) {
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            steps.add(new DriveStep(Arrays.asList(a, b)));
            distance += greatCircle(a, b);
        }
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return Math.round(distance / CITY_SPEED_M_PER_S);
    }

    private static double greatCircle(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }
}
