/*
 * Tests the global search page. Typing a line lists both directions, and picking a row starts the
 * line, station or place screen with its extras. Blank text shows the local history instead of
 * requesting. History rows are deleted one at a time by swiping, or all at once through a confirm
 * dialog. The history lives in local storage, so the second test allows for rows that the other
 * test left when it ran first.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1: the global search page: lines, stations and places from the backend, local history. */
@RunWith(RobolectricTestRunner.class)
public class LineSearchTest {

    @Test
    public void typingFindsBothDirectionsOfALineAndPickingOneOpensIt() {
        Activity search = LineDriver.openSearch(AppDriver.launchToMain());
        LineDriver.typeSearch(search, "1路");
        // The latest searchAll request must carry the typed keyword unchanged.
        assertEquals("1路", AccountScreens.last(LineDriver.SEARCH).params.get("keyword"));
        String shown = AppDriver.texts(search).toString();
        assertTrue(shown, shown.contains("火车站 - 大学城") && shown.contains("大学城 - 火车站"));
        LineDriver.clickRow(search, "swipe_target", "大学城 - 火车站");
        Intent line = shadowOf(search).getNextStartedActivity();
        // Strips everything up to the last dot, so only the simple class name is compared.
        assertEquals("BusLineDetailActivity", line.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("L1", line.getStringExtra("lineId"));
        // The 大学城 - 火车站 row opens L1 in the DOWN direction.
        assertEquals(BusDirectionEnum.DOWN, line.getSerializableExtra("BusDirectionEnum"));
    }

    @Test
    public void pickedStationsAndPlacesGoToHistoryWhichDeletesAndClears() {
        Activity search = LineDriver.openSearch(AppDriver.launchToMain());
        LineDriver.typeSearch(search, "广场");
        // 人民广场 is on 1路 and 15路: its row shows both lines
        List<String> lines = AppDriver.texts(LineDriver.row(search, "swipe_target", "人民广场"));
        assertTrue(lines.toString(), lines.contains("1路") && lines.contains("15路"));
        LineDriver.clickRow(search, "swipe_target", "人民广场");
        Intent station = shadowOf(search).getNextStartedActivity();
        // The station extra carries its GCJ latitude, compared within 1e-9.
        assertEquals(26.2631, ((LQBusStationVo) station.getSerializableExtra("LQBusStationVo")).gcjLat, 1e-9);
        LineDriver.clickRow(search, "swipe_target", "万达广场");
        // A place row passes its name as stationOrPlace instead of a station object.
        assertEquals("万达广场", shadowOf(search).getNextStartedActivity().getStringExtra("stationOrPlace"));

        // Blank text: no request, the history (newest first) in place of the results.
        int asked = LineDriver.calls(LineDriver.SEARCH).size();
        // typeSearch's wait ends at once for blank text, so the unchanged count proves no request
        // was sent.
        LineDriver.typeSearch(search, "  ");
        assertEquals(asked, LineDriver.calls(LineDriver.SEARCH).size());
        View history = search.findViewById(AppDriver.id("layout_global_search_empty"));
        assertTrue(history.isShown());
        // newest first (below them: what the other test of this class picked, when it ran first)
        assertEquals("[万达广场, 人民广场]", LineDriver.rowNames(search, "rv_search_history").subList(0, 2).toString());

        View row = LineDriver.row(search, "rv_search_history", "万达广场");
        ((com.daimajia.swipe.SwipeLayout) row).open(false); // the user swipes the row open
        // The delete button can be tapped only once the row's swipe is open.
        AppDriver.tap(row.findViewById(AppDriver.id("btn_delete")));
        List<String> left = LineDriver.rowNames(search, "rv_search_history");
        // Only the swiped row is removed; the older 人民广场 row moves up to first place.
        assertTrue(left.toString(), left.get(0).equals("人民广场") && !left.contains("万达广场"));

        AppDriver.click(search, "tv_history_delete");
        // Clearing takes effect only after the confirm dialog's 确定.
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        assertFalse(search.findViewById(AppDriver.id("rv_search_history")).isShown());
        // With the list hidden, the empty-history text is shown in its place.
        assertTrue(AppDriver.texts(history).contains("暂无历史记录"));
    }
}
