/*
 * Books scheduled minibus trips through the Minibus helper steps against the test backend, on a
 * 360x640 xhdpi screen. The first test checks the fare, the route drawn between the station
 * markers, the stand choice sent with the booking, the stored order, and the balance charged. It
 * also checks that the route runs through a line stop while the rider waits for the bus. The other
 * tests check that a trip against the line's direction cannot be booked, that a balance below the
 * fare is refused with no order stored, and that a station marker on the order map opens that
 * station's detail.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** L4: book a scheduled minibus; its rules. L9: station detail from the order screen's map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MinibusBookingTest {

    @Test
    public void bookAScheduledMinibusPaidFromTheBalance() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        Activity order = Minibus.orderScreen(main, "软件园三期", "会展中心");
        // The order screen shows the fare as "3.00" and the trip as start⇀end.
        assertTrue(AppDriver.texts(order).containsAll(List.of("3.00", "软件园三期⇀会展中心")));
        // The drive route the screen asks for, start station to end station, is drawn on its map.
        AMap map = Minibus.map(order.getWindow().getDecorView());
        LatLng start = Minibus.nameMarker(map, "软件园三期").getPosition();
        LatLng end = Minibus.nameMarker(map, "会展中心").getPosition();
        // Before booking, the first polyline is exactly the two station positions: start, then
        // end.
        assertEquals(List.of(start, end), TripDriver.polylines(order).get(0).getPoints());
        // The balance is read before booking so the charge can be measured. A fall of 300 matches
        // the 3.00 fare shown.
        int balance = Minibus.user().get("balance").getAsInt();
        // Standing is accepted unless the rider unticks 接受站票; the booking carries the choice.
        AppDriver.click(order, "lin_is_stand");
        assertFalse(order.findViewById(AppDriver.id("iv_is_stand")).isSelected());
        Minibus.book(order);
        // The booking request carries the unticked choice as acceptStand "false".
        assertEquals("false", AccountScreens.last("pri/app/schedule/bookBusByPlace").param("acceptStand"));
        // The newest order is the last entry in the stored mbsOrders list.
        JsonObject booked = Minibus.orders().get(Minibus.orders().size() - 1);
        assertEquals(1, booked.get("status").getAsInt());
        assertEquals(11, booked.get("lineId").getAsInt());
        assertEquals(balance - 300, Minibus.user().get("balance").getAsInt());
        assertTrue(AppDriver.texts(order).contains("等车中"));
        // Waiting for the bus, the route asked for runs on through the line's stop between them (观音山).
        List<LatLng> route = TripDriver.polylines(order).get(0).getPoints();
        assertEquals(start, route.get(0));
        assertEquals(end, route.get(route.size() - 1));
        // The route's second point must sit where a marker is, which is the line's stop between
        // the two stations.
        assertTrue(route.toString(), map.getMarkers().stream().anyMatch(m -> m.getPosition().equals(route.get(1))));
    }

    @Test
    public void noBookableTripAgainstTheLinesDirection() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        // The baseline count of booking calls lets the check below show that no booking call was
        // made.
        int booked = AppDriver.backend().calls("pri/app/schedule/bookBusByPlace").size();
        Activity order = Minibus.orderScreen(main, "会展中心", "软件园三期");
        assertTrue(Minibus.says(order, "没有可预约班次"));
        AppDriver.wait(java.time.Duration.ofSeconds(5));
        AppDriver.click(order, "btn_save");
        assertTrue(Minibus.says(order, "没有可预约班次"));
        // The count has not changed, so neither the screen opening nor the tap after five seconds
        // sent a booking.
        assertEquals(booked, AppDriver.backend().calls("pri/app/schedule/bookBusByPlace").size());
    }

    @Test
    public void aBalanceShortOfTheFareIsRefused() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        Activity order = Minibus.orderScreen(main, "集美学村", "园博苑");
        JsonObject user = Minibus.user();
        // availBalance is set to 100 here, below the trip's fare, and the original value is
        // restored once the refusal appears.
        int balance = user.get("availBalance").getAsInt();
        user.addProperty("availBalance", 100);
        AppDriver.click(order, "btn_save");
        Rx.idleUntil(() -> Minibus.says(order, "账户余额不足"));
        user.addProperty("availBalance", balance);
        assertTrue(Minibus.says(order, "账户余额不足"));
        assertEquals(0, Minibus.orders().stream().filter(o -> o.get("lineId").getAsInt() == 21).count());
    }

    @Test
    public void aStationOnTheOrderMapOpensItsDetail() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        Activity order = Minibus.orderScreen(main, "软件园三期", "会展中心");
        AMap map = Minibus.map(order.getWindow().getDecorView());
        // Tapping the start station's name marker opens the station detail screen.
        map.tapMarker(Minibus.nameMarker(map, "软件园三期"));
        Activity detail = AppDriver.followStarted(order);
        Minibus.frame();
        assertEquals("MbsStationDetailActivity", detail.getClass().getSimpleName());
        // The station reaches the detail screen as the Serializable extra "MbsStationInfo".
        com.zalroria.smbus.core.microbus.entity.MbsStationInfo station = (com.zalroria.smbus.core.microbus.entity.MbsStationInfo)
                detail.getIntent().getSerializableExtra("MbsStationInfo");
        assertEquals("软件园三期", station.stationName);
        AMap detailMap = Minibus.map(detail.getWindow().getDecorView());
        // The detail map shows a single visible marker, titled with the station's name followed by
        // "站".
        assertEquals(List.of("软件园三期站"), Minibus.shown(detailMap));
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(List.of("软件园三期站", "软件园三期诸家路")));
        assertTrue(!detail.isFinishing());
    }
}
