/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.ScaleAnimation;

/**
 * A point on the map with an icon, a title/snippet and an attached object. The info window is
 * built through the map's InfoWindowAdapter when shown; nothing is drawn.
 */
public final class Marker {

    private static int nextId = 1;
    private static long topCounter;

    private final AMap map;
    private final String id;
    private LatLng position;
    private String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float alpha = 1f;
    private float zIndex;
    private long topOrder;
    private boolean visible;
    private final boolean infoWindowEnable;
    private boolean infoWindowShown;
    private boolean removed;
    private Object object;
    private ScaleAnimation animation;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        synchronized (Marker.class) {
            this.id = "Marker" + nextId++;
        }
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.infoWindowEnable = options.infoWindowEnable;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    /** Icon opacity, 0 (clear) to 1 (opaque). */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** Puts the marker above all others in drawing order (the latest call is topmost). */
    public void setToTop() {
        synchronized (Marker.class) {
            topOrder = ++topCounter;
        }
    }

    public void setAnimation(ScaleAnimation animation) {
        this.animation = animation;
    }

    /** The icon would scale in on screen; nothing is drawn, so there is nothing to run. */
    public boolean startAnimation() {
        return animation != null && !removed;
    }

    /**
     * Opens this marker's info window (the map keeps one open at a time); the window is built by
     * the map's InfoWindowAdapter, as the map does before drawing it.
     */
    public void showInfoWindow() {
        if (removed || !infoWindowEnable) {
            return;
        }
        infoWindowShown = true;
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            map.removeOverlay(this);
        }
    }
}
