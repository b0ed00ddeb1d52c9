/* Stand-in for the AMap 3D map SDK (a native renderer): keeps map state in memory, draws nothing. */
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView/TextureMapView: its markers, lines and circles, the camera, the
 * listeners and the user's location. Camera changes are applied at once (there is no animation
 * to run) and reported to the OnCameraChangeListener on the main thread, as the map reports them
 * after a change. The user's location ("blue dot") comes from an AMapLocationClient while it is
 * enabled. Nothing is drawn to click: a test taps a marker or its info window through tapMarker and
 * tapInfoWindow.
 */
public class AMap {

    private static final String KEY_LAT = "com.amap.api.maps.camera.lat";
    private static final String KEY_LNG = "com.amap.api.maps.camera.lng";
    private static final String KEY_ZOOM = "com.amap.api.maps.camera.zoom";

    private final View mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private float minZoomLevel = 3f;
    private float maxZoomLevel = 20f;
    private int centerX = -1;
    private int centerY = -1;
    private boolean trafficEnabled;
    private Marker infoWindowMarker;

    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private AMapLocationClient locationClient;
    private Location myLocation;

    AMap(View mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        float density = mapView.getResources().getDisplayMetrics().density;
        CameraPosition next = update.apply(cameraPosition, mapView.getWidth(), mapView.getHeight(), density);
        float zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, next.zoom));
        next = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (sameCamera(next, cameraPosition)) {
            return;
        }
        cameraPosition = next;
        final CameraPosition reported = next;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = onCameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(reported);
                    listener.onCameraChangeFinish(reported);
                }
            }
        });
    }

    /** Nothing is drawn, so there is nothing to animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** As animateCamera(update); the callback, if any, hears the move has finished. */
    public void animateCamera(CameraUpdate update, long durationMillis, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private static boolean sameCamera(CameraPosition a, CameraPosition b) {
        return a.zoom == b.zoom && a.tilt == b.tilt && a.bearing == b.bearing
                && a.target.latitude == b.target.latitude && a.target.longitude == b.target.longitude;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoomLevel = zoom;
    }

    public void setMinZoomLevel(float zoom) {
        minZoomLevel = zoom;
    }

    /** The screen point, in pixels, where the camera target is shown. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        overlays.add(marker);
        return marker;
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** The lines now on the map (the SDK has no such call; the stand-in shows what it keeps). */
    public List<Polyline> getPolylines() {
        List<Polyline> lines = new ArrayList<>();
        for (Object overlay : overlays) {
            if (overlay instanceof Polyline) {
                lines.add((Polyline) overlay);
            }
        }
        return lines;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        overlays.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        overlays.add(circle);
        return circle;
    }

    /** Removes every marker, line and circle; the location dot stays. */
    public void clear() {
        for (Object overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof Marker) {
                ((Marker) overlay).remove();
            } else if (overlay instanceof Polyline) {
                ((Polyline) overlay).remove();
            } else if (overlay instanceof Circle) {
                ((Circle) overlay).remove();
            }
        }
    }

    /** Called by an overlay's remove(). */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
        if (overlay == infoWindowMarker) {
            infoWindowMarker = null;
        }
    }

    /**
     * Called by Marker.showInfoWindow(): the map keeps one info window open, and builds it through
     * the adapter (getInfoWindow, else getInfoContents) as it would before drawing it.
     */
    public void showInfoWindow(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.hideInfoWindow();
        }
        infoWindowMarker = marker;
        InfoWindowAdapter adapter = infoWindowAdapter;
        if (adapter != null && adapter.getInfoWindow(marker) == null) {
            adapter.getInfoContents(marker);
        }
    }

    /** The markers on the map, shown or hidden, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> out = new ArrayList<>();
        for (Object overlay : overlays) {
            if (overlay instanceof Marker) {
                out.add((Marker) overlay);
            }
        }
        return out;
    }

    /**
     * A user's tap on a shown marker, as the map reports it: the OnMarkerClickListener hears it,
     * and unless the listener takes the tap (returns true) the marker's info window opens.
     */
    public void tapMarker(Marker marker) {
        if (!marker.isVisible()) {
            return;
        }
        OnMarkerClickListener listener = onMarkerClickListener;
        if (listener == null || !listener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A user's tap on the open info window of a marker. */
    public void tapInfoWindow(Marker marker) {
        OnInfoWindowClickListener listener = onInfoWindowClickListener;
        if (marker == infoWindowMarker && listener != null) {
            listener.onInfoWindowClick(marker);
        }
    }

    // ---- listeners ----

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Touches on the map view go to the OnMapTouchListener. */
    void dispatchTouch(MotionEvent event) {
        OnMapTouchListener listener = onMapTouchListener;
        if (listener != null) {
            listener.onTouch(event);
        }
    }

    // ---- my location ----

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (myLocationEnabled) {
            startLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startLocation();
        } else {
            stopLocation();
            myLocation = null;
        }
    }

    /** The last location fix while my-location is enabled, or null before the first fix. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void startLocation() {
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(mapView.getContext().getApplicationContext());
            } catch (Exception e) {
                // The location SDK refuses to start before the privacy consent: no location dot.
                return;
            }
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    onMyLocation(location);
                }
            });
        }
        int type = myLocationStyle.getMyLocationType();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(type == 0 || type == MyLocationStyle.LOCATION_TYPE_LOCATE);
        option.setInterval(myLocationStyle.getInterval());
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /** Types 1 to 4 bring the camera to each fix; the others leave the camera alone. */
    private void onMyLocation(AMapLocation location) {
        if (!myLocationEnabled || location == null || location.getErrorCode() != 0) {
            return;
        }
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        if (type >= 1 && type <= 4) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), cameraPosition.zoom));
        }
    }

    // ---- lifecycle, forwarded by the map view ----

    void onCreate(Bundle savedState) {
        if (savedState != null && savedState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedState.getDouble(KEY_LAT), savedState.getDouble(KEY_LNG));
            cameraPosition = new CameraPosition(target, savedState.getFloat(KEY_ZOOM), 0f, 0f);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LAT, cameraPosition.target.latitude);
        outState.putDouble(KEY_LNG, cameraPosition.target.longitude);
        outState.putFloat(KEY_ZOOM, cameraPosition.zoom);
    }

    /** Continuous location types resume their updates; a done single fix is not repeated. */
    void onResume() {
        int type = myLocationStyle.getMyLocationType();
        boolean once = type == 0 || type == MyLocationStyle.LOCATION_TYPE_LOCATE;
        if (myLocationEnabled && locationClient != null && !(once && myLocation != null)) {
            locationClient.startLocation();
        }
    }

    void onPause() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    void onDestroy() {
        stopLocation();
        handler.removeCallbacksAndMessages(null);
    }

    // ---- listener types ----

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
