/*
 * Tests the list of buses coming to one station of a line. The test keeps line L1 running all day,
 * opens its detail page, picks the last station and opens the bus list. It checks that the busList
 * request names station 5, that the header names the line and station, and that rows go nearest
 * first.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Call;

/** C5: the buses coming to the chosen station of a line, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class LineBusesTest {

    @Test
    public void busListShowsTheBusesComingToTheChosenStation() {
        // Without this the line could be out of service when the test runs, and the list would be
        // empty.
        LineDriver.runAllDay("L1");
        Activity detail = LineDriver.openLine("1路", "火车站 - 大学城");
        LineDriver.clickRow(detail, "rv_bus_station", "大学城");
        AppDriver.click(detail, "layout_bus_list_table");
        Activity buses = AppDriver.followStarted(detail);

        List<Call> asked = LineDriver.calls("pub/app/routeQuery/busList");
        // The latest busList request must ask for station 5. 大学城 is the fifth of the line's five
        // stations.
        assertEquals("5", asked.get(asked.size() - 1).params.get("stationSeq"));
        assertTrue(AppDriver.texts(buses).toString().startsWith("[车辆列表, 1路,  开往 , 大学城"));
        RecyclerView list = buses.findViewById(AppDriver.id("swipe_target"));
        assertTrue(list.getChildCount() > 0);
        // Starts at -1, so the first row always passes the order check.
        int last = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = AppDriver.texts(list.getChildAt(i));
            assertTrue(row.toString(), row.get(0).matches("闽G1A\\d{3}"));
            // "即将到站" counts as 1 stop and "3站" parses as 3. Rows of 即将到站, 2站, 2站 pass; 3站 followed
            // by 2站 fails.
            int toGo = row.get(1).equals("即将到站") ? 1 : Integer.parseInt(row.get(1).replace("站", ""));
            assertTrue(row.toString(), toGo >= last);
            // Only rows more than one stop away must show time and distance, as in "4分钟 / 1.2公里".
            if (toGo > 1) {
                assertTrue(row.toString(), row.get(2).matches("\\d+分钟 / \\d+\\.\\d公里"));
            }
            last = toGo;
        }
    }
}
