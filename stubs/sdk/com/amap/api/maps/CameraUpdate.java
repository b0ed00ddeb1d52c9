/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A camera change made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
 * Fields left null (or NaN for zoom) keep the current value.
 */
public final class CameraUpdate {

    /** Web-Mercator tile size: at zoom z the world is 256 * 2^z dp wide. */
    private static final double TILE_SIZE = 256;

    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private final int paddingBottom;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds,
                 int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    /**
     * The camera after this update, for a map view of the given size in pixels. Bounds are
     * centred, and zoomed so they fit inside the view less its padding; before the view has a
     * size only the centre changes.
     */
    CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
        if (position != null) {
            return position;
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        if (bounds != null) {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            newTarget = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double width = (widthPx - paddingLeft - paddingRight) / density;
            double height = (heightPx - paddingTop - paddingBottom) / density;
            if (width > 0 && height > 0) {
                double lngFraction = (ne.longitude - sw.longitude) / 360.0;
                double latFraction = (mercatorY(ne.latitude) - mercatorY(sw.latitude)) / (2 * Math.PI);
                double zoomX = lngFraction > 0 ? log2(width / (TILE_SIZE * lngFraction)) : Double.MAX_VALUE;
                double zoomY = latFraction > 0 ? log2(height / (TILE_SIZE * latFraction)) : Double.MAX_VALUE;
                newZoom = (float) Math.min(zoomX, zoomY);
            }
        }
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
