/*
 * Tests the line map for L1: the line's drawn path, its station markers and its bus markers. The
 * test opens the map from the detail page, waits for loading, and reads AMap from the
 * TextureMapView. Each bus marker must lie within 5 m of the polyline by
 * LineDriver.metresFromPath, which measures to the nearest segment in a flat approximation. The
 * total marker count must match the stations plus the buses. A tap on the traffic button must flip
 * the traffic layer.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** C3: the line map: the line's path, its stations and its buses moving along it. */
@RunWith(RobolectricTestRunner.class)
public class LineMapTest {

    @Test
    public void lineMapDrawsThePathStationsAndBusesOnIt() {
        LineDriver.runAllDay("L1");
        Activity detail = LineDriver.openLine("1路", "火车站 - 大学城");
        AppDriver.click(detail, "layout_bus_line_map");
        Activity map = AppDriver.followStarted(detail);
        // A real 1.5 s sleep, followed by a 10 s AppDriver.wait, before the map is read.
        LineDriver.pause(1500);
        AppDriver.wait(Duration.ofSeconds(10));
        AMap aMap = ((TextureMapView) map.findViewById(AppDriver.id("mapView"))).getMap();

        // The first polyline is taken as the line's path. It has five points, one per station.
        List<LatLng> path = aMap.getPolylines().get(0).getPoints();
        assertEquals(5, path.size());
        assertEquals(new LatLng(26.2654, 117.639), path.get(0));
        List<Marker> buses = aMap.getMapScreenMarkers().stream()
                .filter(m -> m.getTitle() != null && m.getTitle().startsWith("闽G")).collect(Collectors.toList());
        assertFalse(buses.isEmpty());
        for (Marker bus : buses) {
            assertTrue(bus.getTitle(), bus.getTitle().matches("闽G1A\\d{3}"));
            assertTrue(bus.getTitle() + " off the line at " + bus.getPosition(), LineDriver.metresFromPath(bus.getPosition(), path) < 5);
        }
        // Expects twice five markers plus one per bus: with 3 buses the map holds 13 markers, and
        // any extra marker breaks the count.
        assertEquals(2 * 5 + buses.size(), aMap.getMapScreenMarkers().size());

        // Compares against the starting state, so the check holds whether traffic starts on or
        // off.
        boolean traffic = aMap.isTrafficEnabled();
        AppDriver.click(map, "iv_traffic_on_map");
        assertEquals(!traffic, aMap.isTrafficEnabled());
    }
}
