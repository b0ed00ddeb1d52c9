package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L4: book a scheduled minibus from the minibus home. */
@RunWith(RobolectricTestRunner.class)
public class MinibusBookingTest {

    @Test
    public void bookAScheduledMinibusPaidFromTheBalance() {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        Activity mbs = Minibus.open(main);
        Minibus.pick(mbs, "tv_start_station", "软件园", "软件园三期");
        Minibus.pick(mbs, "tv_end_station", "会展", "会展中心");
        System.out.println("== home " + AppDriver.texts(mbs));
        Activity order = Minibus.next(mbs);
        System.out.println("== order " + AppDriver.texts(order));
        int balance = Minibus.user().get("balance").getAsInt();
        Minibus.book(order);
        System.out.println("== booked " + AppDriver.texts(order));
        JsonObject booked = Minibus.orders().get(0);
        assertEquals(1, booked.get("status").getAsInt());
        assertEquals(balance - 300, Minibus.user().get("balance").getAsInt());
        assertTrue(AppDriver.texts(order).contains("等车中"));
    }
}
