/*
 * Books minibus orders through the real screens against the stub backend and checks the screens
 * against the stored order records. Each test logs in, opens an order screen for two stations with
 * Minibus.orderScreen, books, and takes the booked record as the last entry of Minibus.orders().
 * The checks then follow one of three paths: the QR ticket screen and the order list, the cancel
 * dialog and its result screen, or the pending list opened from the minibus home.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** L5 track and cancel, L6 QR tickets, L7 order lists, L8 result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MinibusOrdersTest {

    @Test
    public void ticketsAreSignedOnTheDeviceAndTheOrderListTracksTheOrder() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        Activity order = Minibus.orderScreen(main, "软件园三期", "会展中心");
        AppDriver.click(order, "tv_passenger_num");
        // The passenger count opens a dialog holding a NumberPicker. Setting it to 1 here leads to
        // a booking whose ticketList has a second entry, which is read after the QR pager is
        // turned.
        android.view.View picker = AppDriver.latestDialog().getWindow().getDecorView();
        ((android.widget.NumberPicker) CustomBusBookTest.findPicker(picker)).setValue(1);
        AppDriver.clickText(picker, "确定");
        Minibus.book(order);
        // The newest stored order is taken to be this booking, so it must be read right after book
        // and before any other order is placed.
        JsonObject booked = Minibus.orders().get(Minibus.orders().size() - 1);
        AppDriver.click(order, "btn_show_qr_code");
        Activity qr = AppDriver.followStarted(order);
        String seat = booked.getAsJsonArray("ticketList").get(0).getAsJsonObject().get("seatNo").getAsString();
        assertTrue(AppDriver.texts(qr).toString(), AppDriver.texts(qr).contains("座位号：" + seat));
        ImageView code = qr.findViewById(AppDriver.id("vp_qr_code")).findViewById(AppDriver.id("iv_qr_code"));
        // The test idles through Rx.idleUntil until the image view holds a bitmap wider than 1
        // pixel. It then asserts the same condition, so the test fails if the wait ends without a
        // real code.
        Rx.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 1);
        assertTrue(code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 1);
        AppDriver.click(qr, "iv_turn_right");
        // Turning right shows the next ticket, so its seat number is taken from the second ticket
        // of the same record.
        String second = booked.getAsJsonArray("ticketList").get(1).getAsJsonObject().get("seatNo").getAsString();
        assertTrue(AppDriver.texts(qr).toString(), AppDriver.texts(qr).contains("座位号：" + second));

        AppDriver.click(qr, "tv_order_record");
        Activity list = AppDriver.followStarted(qr);
        Minibus.frame();
        // The list's first overview request asks for page 1. The parameter is compared as the
        // string "1".
        assertEquals("1", AppDriver.backend().calls("pri/app/schedule/getOrderOverview").get(0).param("pageNumber"));
        // The detail calls are counted before the tap, so the later check proves that the tap
        // itself fetched the order and that earlier calls do not account for it.
        int tracked = AppDriver.backend().calls("pri/app/schedule/getOrderInfoById").size();
        Minibus.tapRow(list.getWindow().getDecorView(), "软件园三期站");
        Activity again = AppDriver.followStarted(list);
        assertEquals(booked.get("orderId").getAsString(), again.getIntent().getStringExtra("orderId"));
        assertTrue(AppDriver.backend().calls("pri/app/schedule/getOrderInfoById").size() > tracked);
        assertTrue(AppDriver.texts(again).contains("等车中"));
    }

    @Test
    public void cancellingRefundsTheFareAndShowsTheResult() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        Activity order = Minibus.orderScreen(main, "软件园二期", "会展中心");
        Minibus.book(order);
        JsonObject booked = Minibus.orders().get(Minibus.orders().size() - 1);
        // The balance is read after booking and before cancelling, so the difference checked below
        // is the refund alone.
        int balance = Minibus.user().get("balance").getAsInt();
        AppDriver.click(order, "tv_toolbar_right");
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_order_dialog_submit");
        Activity result = AppDriver.followStarted(order);
        assertEquals("OrderSuccessActivity", result.getClass().getSimpleName());
        // After the cancel, the stored record has status -2 and every ticket has state 5.
        assertEquals(-2, booked.get("status").getAsInt());
        // The stored balance rises by 300 while the screen shows 已退款3.00元, so the balance counts
        // in hundredths: 300 / 100 = 3.00.
        assertEquals(balance + 300, Minibus.user().get("balance").getAsInt());
        for (JsonElement ticket : booked.getAsJsonArray("ticketList")) {
            assertEquals(5, ticket.getAsJsonObject().get("state").getAsInt());
        }
        assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).containsAll(List.of("订单已取消!", "已退款3.00元")));
    }

    @Test
    public void thePendingListShowsTheHomeZonesOrders() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        Minibus.book(Minibus.orderScreen(main, "软件园三期", "会展中心"));
        // The second booking joins stations of another zone. The home opened afterwards should
        // list only the first booking.
        Minibus.book(Minibus.orderScreen(main, "集美学村", "园博苑"));
        Activity mbs = Minibus.open(main);
        AppDriver.click(Minibus.home(mbs), "rel_order_show");
        Activity pending = AppDriver.followStarted(mbs);
        Minibus.frame();
        List<String> shown = AppDriver.texts(pending);
        assertEquals("MbsPendingOrderListActivity", pending.getClass().getSimpleName());
        assertTrue(shown.toString(), shown.contains("软件园三期站"));
        assertTrue(shown.toString(), !shown.contains("集美学村站"));
    }
}
