/*
 * Stand-in for AMap's search library (its cloud cannot be reached here): a bus line found. The stand-in
 * has no line data, so its answers hold none.
 */
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusLineItem {

    private String originatingStation;
    private String terminalStation;
    private List<LatLonPoint> bounds;
    private List<LatLonPoint> directionsCoordinates;

    public String getOriginatingStation() {
        return originatingStation;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public List<LatLonPoint> getBounds() {
        return bounds;
    }

    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }
}
