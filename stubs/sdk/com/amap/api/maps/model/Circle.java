/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * A circle added to the map; it keeps its centre, radius in metres, colours and visibility.
 */
public final class Circle {

    private final AMap map;
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private boolean visible;
    private boolean removed;

    /** Made by AMap.addCircle. */
    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.visible = options.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.removeOverlay(this);
        }
    }
}
