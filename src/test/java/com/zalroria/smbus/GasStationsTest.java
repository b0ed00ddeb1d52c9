/*
 * Checks the nearby gas-station list and map against the device location in the "device.location"
 * system property. openService reaches MoreFeatureActivity through the menu-more intent for the
 * given type's title, asserts the activity class and grants its permissions. The test compares the
 * request's latitude, the first row, the map's marker count, and the distance to the nearest
 * marker with the values the list shows.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.view.MoreFeatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Call;

/**
 * I1: gas stations near the device, list and map. No home menu leads to MoreFeatureActivity (only
 * MenuMoreActivity's adapter does, and nothing starts MenuMoreActivity), so the test starts
 * MenuMoreActivity from the main screen and taps its entry.
 */
@RunWith(RobolectricTestRunner.class)
public class GasStationsTest {

    static Activity openService(MoreServiceTypeEnum type) {
        Activity main = AppDriver.launchToMain();
        // REPAIR maps to the fix title; every other type maps to the gas-up title.
        int title = type == MoreServiceTypeEnum.REPAIR ? R.string.menu_fix : R.string.menu_gas_up;
        Activity screen = AppDriver.start(AppDriver.menuMoreIntent(main, title));
        assertEquals(MoreFeatureActivity.class, screen.getClass());
        AppDriver.grantRequested(screen);
        return screen;
    }

    @Test
    public void nearestStationsFirstInTheListAndOnTheMap() {
        Activity gas = openService(MoreServiceTypeEnum.GAS_STATION);
        View root = gas.getWindow().getDecorView();
        Call call = AppDriver.backend().calls("pub/app/refuel/nearbyGasStations").get(0);
        // The property must be set as latitude,longitude; without it, split is called on null and
        // throws.
        String[] device = System.getProperty("device.location").split(",");
        assertEquals(Double.parseDouble(device[0]), Double.parseDouble(call.param("lat")), 1e-6);
        java.util.List<String> shown = AppDriver.texts(root);
        // The first station name sits two texts after the "列表" tab label.
        assertEquals(shown.toString(), "列东加油站", shown.get(shown.indexOf("列表") + 2));
        assertTrue(shown.toString(), shown.contains("1.57km") && shown.contains("7.60"));

        CardsDriver.tap(root, "地图");
        com.amap.api.maps.TextureMapView map = root.findViewById(AppDriver.id("map"));
        assertEquals(3, map.getMap().getMarkers().size());
        // The nearest marker lies as far from the device as the list says.
        com.amap.api.maps.model.LatLng here = new com.amap.api.maps.model.LatLng(Double.parseDouble(device[0]), Double.parseDouble(device[1]));
        // Starts at the largest float so that any marker lowers it, and ends as the shortest
        // straight-line distance.
        float nearest = Float.MAX_VALUE;
        for (com.amap.api.maps.model.Marker marker : map.getMap().getMarkers()) {
            nearest = Math.min(nearest, com.amap.api.maps.AMapUtils.calculateLineDistance(here, marker.getPosition()));
        }
        // 1571 m within 5 m, matching the "1.57km" shown in the list.
        assertEquals(1571, nearest, 5);
        // Reads the map's parent so the station card over the map is included, or the whole window
        // when the parent is not a View.
        shown = AppDriver.texts(map.getParent() instanceof View ? (View) map.getParent() : root);
        assertTrue(shown.toString(), shown.contains("列东加油站") && shown.contains("我要加油"));
    }
}
