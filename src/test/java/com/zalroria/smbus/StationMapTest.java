/*
 * Opens the station map for 大学城 through the home search and checks what it asks the backend and
 * what it draws: the nearest-station query at the camera, the markers on screen, the buses due at
 * the nearest station, and the line screen a bus row opens. A second test flips the station-type
 * switch and reads the map camera's zoom after each tap. Both start from stationMap, which first
 * calls LineDriver.runAllDay for line L1 before launching to the main screen.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Call;

/** C6: the station map: stations around the camera, the buses coming to the nearest one. */
@RunWith(RobolectricTestRunner.class)
public class StationMapTest {

    @Test
    public void stationMapShowsNearbyStationsAndTheBusesComingWhichOpenTheirLine() {
        Activity map = stationMap();
        RecyclerView buses = map.findViewById(AppDriver.id("rv"));
        // The bus list fills only after the backend answers, so the test waits for rows before
        // reading calls and texts.
        Rx.idleUntil(() -> buses.getChildCount() > 0);

        Call near = LineDriver.calls("pub/app/routeQuery/nearestStation").get(0);
        // The request carries the camera's latitude as a string parameter, so it is parsed back
        // and compared within 1e-9.
        assertEquals(26.2502, Double.parseDouble(near.params.get("lat")), 1e-9);
        AMap aMap = ((TextureMapView) map.findViewById(AppDriver.id("mapView"))).getMap();
        assertEquals(8, aMap.getMapScreenMarkers().size());
        List<Call> asked = LineDriver.calls("pub/app/routeQuery/stationDetailBuses");
        // The first bus query names the nearest station, which the list then shows together with
        // 1路 heading to it.
        assertEquals("大学城", asked.get(0).params.get("busStationName"));
        String shown = AppDriver.texts(map).toString();
        assertTrue(shown, shown.contains("大学城") && shown.contains("1路, 开往 大学城"));

        LineDriver.clickRow(map, "rv", "1路");
        // The row click only queues an intent, and its extras name the line, its direction and the
        // station it was opened from.
        Intent line = shadowOf(map).getNextStartedActivity();
        assertEquals("L1", line.getStringExtra("lineId"));
        assertEquals(BusDirectionEnum.UPPER, line.getSerializableExtra("BusDirectionEnum"));
        assertEquals("大学城", line.getStringExtra("currentStationName"));
    }

    /** The label names the view a tap brings: 站台详情 zooms in to the platform (19), 附近站点 back out to the stations around (17). */
    @Test
    public void stationTypeSwitchZoomsToThePlatformAndBackOut() {
        Activity map = stationMap();
        AMap aMap = ((TextureMapView) map.findViewById(AppDriver.id("mapView"))).getMap();
        TextView label = map.findViewById(AppDriver.id("tv_station_type"));
        assertEquals("站台详情", label.getText().toString());

        // Each click toggles the label and the zoom together, so two clicks must return both to
        // where they started.
        AppDriver.click(map, "rel_station_type");
        assertEquals("附近站点", label.getText().toString());
        assertEquals(19f, aMap.getCameraPosition().zoom, 0.01f);

        AppDriver.click(map, "rel_station_type");
        assertEquals("站台详情", label.getText().toString());
        assertEquals(17f, aMap.getCameraPosition().zoom, 0.01f);
    }

    /** The station map of 大学城, found with the home search bar. */
    private static Activity stationMap() {
        LineDriver.runAllDay("L1");
        Activity search = LineDriver.openSearch(AppDriver.launchToMain());
        LineDriver.typeSearch(search, "大学城");
        LineDriver.clickRow(search, "swipe_target", "大学城");
        return AppDriver.followStarted(search);
    }
}
