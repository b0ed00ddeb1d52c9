/*
 * Opens the custom-bus home and checks that it asks for the home order list with lineType 7. It
 * must group trips under 早班车 and 晚班车, show both seeded lines and a seat number, and show the
 * ride-code button.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** J1: the custom-bus home lists booked and recent trips by period. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CustomBusHomeTest {

    @Test
    public void homeShowsBookedAndRecentTripsByPeriod() {
        Activity home = CustomBusFlow.home();
        List<String> texts = AppDriver.texts(home);
        // The first home request must use lineType 7, the same line type the other custom-bus
        // requests send.
        assertEquals("7", AppDriver.backend().calls("pri/app/route/homePageOrderList").get(0).param("lineType"));
        assertTrue(texts.toString(), texts.containsAll(List.of("早班车", "晚班车", "定制1号线", "定制2号线", "座位号 1")));
        assertEquals(View.VISIBLE, home.findViewById(AppDriver.id("btn_use_qr_code")).getVisibility());
    }
}
