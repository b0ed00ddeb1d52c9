/*
 * Checks the custom-bus trip calendar and the ride-code screen against seeded trips. The calendar
 * test works out the expected month summary from the seeded day offsets, then taps tomorrow and
 * opens its trip. The ride-code test waits for the code image, scans it and steps left and right
 * between the coming trips.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

import stubserver.Call;

/** J9 the trip calendar, J10 the ride codes of the coming trips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CustomBusCalendarTest {

    @Test
    public void calendarSummarisesTheMonthAndListsADaysTrips() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_schedule");
        Activity calendar = AppDriver.followStarted(home);
        assertEquals("7", AppDriver.backend().calls("pri/app/route/ordrListByMonth").get(0).param("lineType"));
        // seeded trips: 3 and 2 days ago (taken), today (under way), the next three days (to take)
        LocalDate today = LocalDate.now();
        int taken = 0;
        int toTake = 0;
        // Only trips in the current month count. If today is the month's 2nd, offsets -3 and -2
        // fall in the previous month, giving 0 taken and 4 to take; on its last day, offsets 1 to
        // 3 fall in the next month, giving 2 taken and 1 to take.
        for (int offset : new int[]{-3, -2, 0, 1, 2, 3}) {
            if (today.plusDays(offset).getMonth() == today.getMonth()) {
                taken += offset < 0 ? 1 : 0;
                toTake += offset >= 0 ? 1 : 0;
            }
        }
        List<String> texts = AppDriver.texts(calendar);
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "本月已出行" + taken + "次，待出行" + toTake + "次，共预订" + (taken + toTake) + "天", "定制2号线", "已发车")));
        // The day list is first requested for today, with the date in ISO yyyy-MM-dd form.
        assertEquals(today.toString(), AppDriver.backend().calls("pri/app/route/orderListByDay").get(0).param("filterDate"));

        CustomBusFlow.tapDay(calendar, today.plusDays(1));
        List<Call> days = AppDriver.backend().calls("pri/app/route/orderListByDay");
        // Tapping a day requests that day's trips again, and the latest request must name
        // tomorrow.
        assertEquals(today.plusDays(1).toString(), days.get(days.size() - 1).param("filterDate"));
        texts = AppDriver.texts(calendar);
        assertTrue(texts.toString(), texts.containsAll(List.of("定制1号线", "东岸小区", "人民广场", "等待发车...")));
        CustomBusFlow.tapRow(calendar, "定制1号线");
        Activity detail = AppDriver.followStarted(calendar);
        // The row opens the trip's detail, carrying the order number of tomorrow's seeded trip.
        assertEquals("CB0002", detail.getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void rideCodesStepThroughTheComingTrips() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "btn_use_qr_code");
        Activity codes = AppDriver.followStarted(home);
        List<String> texts = AppDriver.texts(codes);
        assertTrue(texts.toString(), texts.containsAll(List.of("定制2号线", "高新园区-滨江公园", "闽G·D1002")));
        // The reader's view: the ticket (line and ticket at its head), the time and the device's signature.
        ImageView code = codes.findViewById(AppDriver.id("vp_qr_code")).findViewById(AppDriver.id("iv_qr_code"));
        // The code image may not be drawn yet, so the test waits for a real bitmap wider than one
        // pixel before scanning.
        Rx.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 1);
        String scanned = WalletDriver.scan(code);
        // The scan must start with CB2: and be 96 + 4 + 64 = 164 characters in all.
        assertTrue(scanned.substring(0, 8), scanned.startsWith("CB2:"));
        assertEquals(96 + 4 + 64, scanned.length());
        AppDriver.click(codes, "tv_turn_left");
        // The first trip has none before it, so stepping left keeps 定制2号线 shown.
        assertTrue(AppDriver.texts(codes).contains("定制2号线"));
        AppDriver.click(codes, "tv_turn_right");
        texts = AppDriver.texts(codes);
        assertTrue(texts.toString(), texts.containsAll(List.of("定制1号线", "东岸小区", "人民广场", "闽G·D1001")));
        // Stepping between trips must not close the screen.
        assertFalse(codes.isFinishing());
    }
}
