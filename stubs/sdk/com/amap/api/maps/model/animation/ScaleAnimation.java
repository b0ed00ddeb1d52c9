/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps.model.animation;

/**
 * A marker icon scale animation from (fromX, fromY) to (toX, toY). Markers are not drawn, so it
 * only keeps its settings.
 */
public class ScaleAnimation {

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;
    private long duration;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    /** In milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
