/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * An image for a marker, location dot or line texture. It keeps what it was made from: a bitmap,
 * a drawable resource id or an asset path (the map would decode the last two when drawing).
 */
public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;
    final String assetPath;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String assetPath) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.assetPath = assetPath;
    }
}
