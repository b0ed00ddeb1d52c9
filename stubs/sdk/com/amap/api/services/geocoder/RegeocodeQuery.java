/* Stand-in for AMap's search library (its cloud cannot be reached here): a reverse-geocoding question. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private LatLonPoint point;

    /** The radius and the coordinate type change nothing here: the answer names the point itself. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    /** "all" asks for the places around the point as well; the stand-in has no place data to add. */
    public void setExtensions(String extensions) {
    }
}
