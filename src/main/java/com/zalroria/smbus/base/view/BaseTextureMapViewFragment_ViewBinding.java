/*
 * ButterKnife binding that finds the required R.id.map view as a TextureMapView and assigns it to
 * mMapView. unbind sets that field and the target to null, and a second unbind throws
 * IllegalStateException.
 */
package com.zalroria.smbus.base.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zalroria.smbus.R;

public class BaseTextureMapViewFragment_ViewBinding implements Unbinder {
    private BaseTextureMapViewFragment target;

    public BaseTextureMapViewFragment_ViewBinding(BaseTextureMapViewFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with that id or if the view has a different type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    }

    @Override
    public void unbind() {
        BaseTextureMapViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
    }
}
