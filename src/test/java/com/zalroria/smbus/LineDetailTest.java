/*
 * Tests a line's detail page. For L1 the test checks the lineDetail and timeTable requests, the
 * stations, the bus list at the last station, a favourite saved to the local LitePal database, the
 * reversed direction and polling every 15 s. Two shorter tests cover a line with one direction and
 * a line the server no longer has. Request parameters are read from the latest or counted stub
 * calls.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/** C2: a line's detail page: stations, approaching buses, next departure, direction, favourite. */
@RunWith(RobolectricTestRunner.class)
public class LineDetailTest {

    @Test
    public void detailShowsTheLineAndItsBusesAndReversesAndKeepsAFavourite() {
        LineDriver.runAllDay("L1");
        Activity detail = LineDriver.openLine("1路", "火车站 - 大学城");
        // Both the detail request and the timetable request must name L1.
        assertEquals("L1", AccountScreens.last("pub/app/routeQuery/lineDetail").params.get("busLineId"));
        assertEquals("L1", AccountScreens.last("pub/app/routeQuery/timeTable").params.get("busLineId"));
        String shown = AppDriver.texts(detail).toString();
        // The first and last times 00:00 and 23:59 are the ones runAllDay set.
        assertTrue(shown, shown.contains("火车站, 大学城, 首, 00:00,  末, 23:59")
                && shown.contains("火车站, 人民广场, 中心医院, 体育馆, 大学城") && shown.contains("预计下一班"));

        // The last station: the buses still coming to it, nearest first.
        LineDriver.clickRow(detail, "rv_bus_station", "大学城");
        assertTrue(detail.findViewById(AppDriver.id("layout_bus_list_table")).isShown());
        // At least one text must be a stop count such as "3站" or "即将到站".
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).stream().anyMatch(t -> t.matches("\\d站|即将到站")));

        AppDriver.click(detail, "layout_bus_line_favorite");
        assertTrue(detail.findViewById(AppDriver.id("iv_bus_line_favorite")).isSelected());
        // The favourite is stored in the local database with the line name and direction "1", and
        // it keeps the chosen station.
        List<BusFavoriteVo> saved = DataSupport.where("name=? and direction=?", "1路", "1").find(BusFavoriteVo.class);
        assertEquals("大学城", saved.get(0).stationName);

        AppDriver.click(detail, "layout_bus_line_reverse");
        shown = AppDriver.texts(detail).toString();
        // Reversing swaps the header ends and the station order.
        assertTrue(shown, shown.startsWith("[1路, 大学城, 火车站") && shown.contains("大学城, 体育馆, 中心医院, 人民广场, 火车站"));
        // The bus request that follows the reverse asks for direction "2".
        assertEquals("2", AccountScreens.last("pub/app/routeQuery/busList").params.get("direction"));
        // Counted right after the reverse, as the baseline for the polling check. The favourite is
        // unselected because it was saved for direction 1.
        long polls = downPolls();
        assertFalse(detail.findViewById(AppDriver.id("iv_bus_line_favorite")).isSelected());

        // Every 15 s the buses are asked for again.
        LineDriver.pause(15_500);
        AppDriver.settle();
        // pause is a real Thread.sleep, so after 15.5 s and a settle, exactly one more direction-2
        // poll must have been made.
        assertEquals(polls + 1, downPolls());
    }

    /**
     * Counts busList calls for L1 in direction 2 only, so calls for direction 1 from before the
     * reverse are ignored.
     */
    private static long downPolls() {
        return LineDriver.calls("pub/app/routeQuery/busList").stream()
                .filter(c -> c.params.get("busLineId").equals("L1") && c.params.get("direction").equals("2")).count();
    }

    @Test
    public void aLineWithOneDirectionSaysSoWhenReversed() {
        // No runAllDay here; the result does not depend on buses running.
        Activity detail = LineDriver.openLine("15路", "汽车站 - 滨江公园");
        AppDriver.click(detail, "layout_bus_line_reverse");
        String shown = AppDriver.texts(detail).toString();
        // The message must appear and the original stations must stay on the page.
        assertTrue(shown, shown.contains("该线路没有方向线路或该线路已停运") && shown.contains("汽车站, 滨江公园"));
    }

    @Test
    public void aLineGoneFromTheServerClosesItsPage() {
        Activity search = LineDriver.openSearch(AppDriver.launchToMain());
        LineDriver.typeSearch(search, "2路");
        // Removes L2 after the search has listed it, so opening the row asks for a line the server
        // no longer has.
        AppDriver.backend().store.list("lines").stream().filter(l -> l.get("id").getAsString().equals("L2"))
                .findFirst().ifPresent(l -> AppDriver.backend().store.remove("lines", l));
        LineDriver.clickRow(search, "swipe_target", "汽车站 - 滨江公园");
        Activity detail = AppDriver.followStarted(search);
        // A real 700 ms pause, then a settle, before the detail page must be finishing.
        LineDriver.pause(700);
        AppDriver.settle();
        assertTrue(detail.isFinishing());
    }
}
