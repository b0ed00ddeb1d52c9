/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The TextureView-backed map view of the SDK; here the same empty FrameLayout holding the AMap as MapView.
 */
public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
