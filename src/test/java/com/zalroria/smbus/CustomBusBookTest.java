/*
 * Drives a custom-bus booking from the line list to the pay screen, checking each step against the
 * requests the backend records and the texts on screen. The test picks stops from the screen's
 * pop-ups and sets riders with a number picker found in the latest dialog. It taps two days on the
 * calendar, then books and follows the pay screen it starts. Riders and days multiply into the
 * ticket count and price, so the riders are changed after the days to see both recomputed.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubserver.Call;

/** J4: booking a line's trips, then waiting for seats, on to payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CustomBusBookTest {

    @Test
    public void bookDaysStopsAndRidersThenPay() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_all_line");
        Activity lines = AppDriver.followStarted(home);
        CustomBusFlow.clickInRow(lines, "定制1号线", "iv_book");
        Activity book = AppDriver.followStarted(lines);
        // Opening the booking screen asks for the line's timetable, and the first request carries
        // the 07:30 time tag.
        assertEquals("07:30", AppDriver.backend().calls("pri/app/route/scheduleTable").get(0).param("timeTag"));

        // Buying before any stop is chosen must stop at a prompt and send no booking request.
        AppDriver.click(book, "btn_buy_ticket");
        assertTrue(CustomBusFlow.shows(book, "请选择上车站点"));
        assertTrue(AppDriver.backend().calls("pri/app/route/book").isEmpty());

        AppDriver.click(book, "tv_order_start_s");
        CustomBusFlow.tapRow(CustomBusFlow.latestPopup(book), "东岸小区");
        AppDriver.click(book, "tv_order_end_s");
        CustomBusFlow.tapRow(CustomBusFlow.latestPopup(book), "人民广场");
        AppDriver.click(book, "tv_preson_num");
        android.view.View picker = AppDriver.latestDialog().getWindow().getDecorView();
        ((NumberPicker) findPicker(picker)).setValue(1);
        AppDriver.clickText(picker, "确定");
        List<Call> fees = AppDriver.backend().calls("pri/app/route/queryFeeByLine");
        // Each rider change queries the fare again, so only the latest request is checked.
        assertEquals("2", fees.get(fees.size() - 1).param("personNum"));

        LocalDate day1 = LocalDate.now().plusDays(1);
        LocalDate day2 = LocalDate.now().plusDays(2);
        CustomBusFlow.tapDay(book, day1);
        CustomBusFlow.tapDay(book, day2);
        List<String> texts = AppDriver.texts(book);
        // Two riders on two days give four tickets, and the asserted 20.00 total works out to 5.00
        // per ticket.
        assertTrue(texts.toString(), texts.containsAll(List.of("东岸小区", "人民广场", "2人", "共4张票", "实付20.00元")));
        // Changing the riders after the days recounts the tickets and the price.
        AppDriver.click(book, "tv_preson_num");
        picker = AppDriver.latestDialog().getWindow().getDecorView();
        ((NumberPicker) findPicker(picker)).setValue(2);
        AppDriver.clickText(picker, "确定");
        texts = AppDriver.texts(book);
        // Three riders on the same two days give 3 × 2 = 6 tickets and 30.00, at the same 5.00
        // each.
        assertTrue(texts.toString(), texts.containsAll(List.of("3人", "共6张票", "实付30.00元")));
        AppDriver.click(book, "tv_preson_num");
        picker = AppDriver.latestDialog().getWindow().getDecorView();
        ((NumberPicker) findPicker(picker)).setValue(1);
        // Back to two riders, so the order and the pay screen below match the first price.
        AppDriver.clickText(picker, "确定");

        AppDriver.click(book, "btn_buy_ticket");
        Call booked = AppDriver.backend().calls("pri/app/route/book").get(0);
        DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
        // Dates go out in yyyyMMdd form (BASIC_ISO_DATE), joined by a comma in the order the days
        // were tapped.
        assertEquals(day1.format(f) + "," + day2.format(f), booked.param("date"));
        assertEquals("CS1", booked.param("startStationId"));
        assertEquals("CS3", booked.param("endStationId"));
        // After booking, the screen polls the order state and then finishes; the test idles until
        // it finishes, and by then at least two polls must have been made.
        Rx.idleUntil(book::isFinishing);
        assertTrue(AppDriver.backend().calls("pri/app/route/getOrderState").size() >= 2);
        Activity pay = AppDriver.followStarted(book);
        texts = AppDriver.texts(pay);
        assertTrue(texts.toString(), texts.containsAll(List.of("定制1号线", "2天", "2人", "¥20.00立即支付")));
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        JsonObject order = CustomBusFlow.order(orderNo);
        // The backend's stored order for the pay screen's orderNo must be in state 1.
        assertEquals(1, order.get("orderState").getAsInt());
    }

    /**
     * Searches the view tree depth first and returns the first NumberPicker it meets, or null when
     * the tree holds none.
     */
    static android.view.View findPicker(android.view.View view) {
        if (view instanceof NumberPicker) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
