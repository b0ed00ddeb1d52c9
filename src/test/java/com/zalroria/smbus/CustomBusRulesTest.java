/*
 * Tests the failure paths of custom-bus booking, line opening and ride codes. Each test either
 * changes the backend store (a line's seats, the orders' owner) or picks a line the app reports as
 * not open. It then drives the screens and checks the message shown, or that a screen closes
 * itself. Store changes are made in place on the JsonObjects the store lists.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** The rules the custom-bus jobs rest on: bookings that fail, lines not open yet, no trips to show codes for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CustomBusRulesTest {

    @Test
    public void aBookingWithoutSeatsFailsWithItsReasonAndStaysListed() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_all_line");
        Activity lines = AppDriver.followStarted(home);
        CustomBusFlow.clickInRow(lines, "定制1号线", "iv_book");
        Activity book = AppDriver.followStarted(lines);
        // meanwhile the line's bus is taken off: no seats left for the days on the calendar
        for (JsonObject line : AppDriver.backend().store.list("cbLines")) {
            if (line.get("lineId").getAsString().equals("CB1")) {
                line.addProperty("seats", 0);
            }
        }
        AppDriver.click(book, "tv_order_start_s");
        CustomBusFlow.tapRow(CustomBusFlow.latestPopup(book), "东岸小区");
        AppDriver.click(book, "tv_order_end_s");
        CustomBusFlow.tapRow(CustomBusFlow.latestPopup(book), "人民广场");
        LocalDate day = LocalDate.now().plusDays(1);
        CustomBusFlow.tapDay(book, day);
        AppDriver.click(book, "btn_buy_ticket");
        // The expected text is built from the picked day. Month 3, day 9 gives "3月9日余座不足，约车失败".
        String reason = day.getMonthValue() + "月" + day.getDayOfMonth() + "日余座不足，约车失败";
        // The reply arrives asynchronously, so the test idles until the message shows.
        Rx.idleUntil(() -> CustomBusFlow.shows(book, reason));
        assertTrue(AppDriver.texts(book).toString(), CustomBusFlow.shows(book, reason));
        assertFalse(book.isFinishing());

        AppDriver.click(home, "tv_order");
        Activity orders = AppDriver.followStarted(home);
        // Tapping the "共1天" row must start no activity, so the next started activity is null.
        CustomBusFlow.tapRow(CustomBusFlow.orderPage(orders, 0), "共1天");
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void aLineNotOpenYetSaysSo() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_all_line");
        Activity lines = AppDriver.followStarted(home);
        // the third line lies below a phone's window: the user scrolls down to it
        ((androidx.recyclerview.widget.RecyclerView) lines.findViewById(AppDriver.id("swipe_target"))).scrollToPosition(2);
        // Settling lays the list out after the scroll, so the third row's view exists for
        // clickInRow.
        AppDriver.settle();
        CustomBusFlow.clickInRow(lines, "定制3号线", "iv_book");
        AppDriver.followStarted(lines);
        // The refusal is read from the newest dialog, not from the activity's own views.
        String shown = AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("该线路暂未开通，敬请期待"));
    }

    @Test
    public void rideCodesCloseWhenNoTripIsComing() {
        // the rider's seeded trips go to another account: none left to ride
        for (JsonObject order : AppDriver.backend().store.list("cbOrders")) {
            order.addProperty("userId", "U9");
        }
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_schedule");
        Activity calendar = AppDriver.followStarted(home);
        AppDriver.click(calendar, "btn_use_qr_code");
        Activity codes = AppDriver.followStarted(calendar);
        // With no trip to show, the codes screen finishes itself as soon as it starts.
        assertTrue(codes.isFinishing());
    }
}
