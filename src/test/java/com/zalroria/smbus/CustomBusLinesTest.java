/*
 * Checks the custom-bus line list and a line's stop map. The list test scrolls to the third line,
 * then searches by keyword with the keyboard up and checks both the filtered rows and the search
 * request. The map test opens the first line's stops and counts the overlays drawn on its map.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Call;

/** J2 all lines with keyword search, J3 the stops of a line on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CustomBusLinesTest {

    @Test
    public void allLinesAreListedAndSearchedByKeyword() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_all_line");
        Activity lines = AppDriver.followStarted(home);
        // the third line lies below a phone's window: the user scrolls down to it
        List<String> texts = AppDriver.textsScrolledTo(lines.getWindow().getDecorView(), 2);
        assertTrue(texts.toString(), texts.containsAll(List.of("定制1号线", "定制2号线", "定制3号线")));

        // Pressing the keyboard's search key sends the query, and the last specialLine request is
        // the one it made.
        CustomBusFlow.searchWithKeyboard(lines, "edt_search", "滨江");
        texts = AppDriver.texts(lines);
        assertTrue(texts.toString(), texts.contains("定制2号线"));
        assertFalse(texts.toString(), texts.contains("定制1号线"));
        List<Call> calls = AppDriver.backend().calls("pub/app/lineStation/specialLine");
        Call last = calls.get(calls.size() - 1);
        assertEquals("滨江", last.param("key"));
        assertEquals("7", last.param("lineType"));
        // A new keyword search starts again at page 1.
        assertEquals("1", last.param("pageNumber"));
    }

    @Test
    public void aLinesStopsShowOnTheMap() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_all_line");
        Activity lines = AppDriver.followStarted(home);
        AppDriver.clickText(lines.getWindow().getDecorView(), "途经站点");
        Activity stops = AppDriver.followStarted(lines);
        List<String> texts = AppDriver.texts(stops);
        assertTrue(texts.toString(), texts.containsAll(List.of("定制1号线", "途经点(共4站)", "早07:30发", "东岸小区", "高新园区")));
        assertEquals("CB1", AppDriver.backend().calls("pri/app/route/lineMapTrack").get(0).param("lineId"));
        List<Object> overlays = CustomBusFlow.mapOverlays(stops);
        // The line's track is drawn as a single polyline.
        assertEquals(1, CustomBusFlow.count(overlays, Polyline.class));
        // start and end icons, and icon plus hidden name for each of the two stops between
        assertEquals(6, CustomBusFlow.count(overlays, Marker.class));
    }
}
