/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps.utils.overlay;

/**
 * The SDK's older marker mover. This app only declares a map of them and never creates one
 * (it moves markers with MovingPointOverlay), so no members are needed.
 */
public class SmoothMoveMarker {
}
