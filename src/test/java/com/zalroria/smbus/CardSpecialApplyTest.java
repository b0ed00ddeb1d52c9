/*
 * Applies for a free special card as the default user, binding the device on the way. It first
 * lists commodity C202 for user types 2 and 6 and checks that it opens. A finally block then
 * restores the single type 6, so the shared store is unchanged. The application goes through the
 * identity form, stops while no device is bound, binds, and is resent. The request parameters and
 * the stored identify record are then checked.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Call;

/** H3: a user with a normal card applies for a special card; the device is bound on the way. */
@RunWith(RobolectricTestRunner.class)
public class CardSpecialApplyTest {

    @Test
    public void aFreeSpecialCardAppliedForAfterBindingTheDevice() {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        CardsDriver.tap(main.getWindow().getDecorView(), "卡券包");
        // A card for several user types, none of them 3, 4 or 5, is listed and opens like the others.
        JsonObject staff = AppDriver.backend().store.list("commodities").stream()
                .filter(c -> c.get("commodityId").getAsString().equals("C202")).findFirst().get();
        staff.addProperty("targetUserTypes", "2,6");
        // Declared outside the try so the steps after it can use the card list.
        Activity cards;
        try {
            AppDriver.click(main, "rel_special_card");
            cards = AppDriver.followStarted(main);
            CardsDriver.clickRow(cards.getWindow().getDecorView(), "员工卡");
            Activity staffCard = AppDriver.followStarted(cards);
            assertTrue(AppDriver.texts(staffCard).toString(), AppDriver.texts(staffCard).contains("员工卡"));
            // Back returns to the card list for the next pick.
            staffCard.onBackPressed();
        } finally {
            staff.addProperty("targetUserTypes", "6");
        }
        // This row is commodity C201, as the apply request's commodityId shows.
        CardsDriver.clickRow(cards.getWindow().getDecorView(), "优抚卡");
        Activity detail = AppDriver.followStarted(cards);
        AppDriver.click(detail, "tv_operate");
        Activity form = AppDriver.followStarted(detail);

        CardsDriver.fillIdentityForm(form, "张伟");
        AppDriver.click(form, "tv_operate");
        assertEquals("no bound device: nothing is sent", 0, AppDriver.backend().calls("pri/app/identify/applyIdentify").size());
        // The dialog's bind button sends bindDevice with type 1.
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "立即绑定");
        assertEquals("1", AppDriver.backend().calls("pri/app/identify/bindDevice").get(0).param("type"));

        // The same button tapped again, now with a bound device, sends the application.
        AppDriver.click(form, "tv_operate");
        Call apply = AppDriver.backend().calls("pri/app/identify/applyIdentify").get(0);
        // An application is sent with identifyType 3.
        assertEquals("3", apply.param("identifyType"));
        assertEquals("C201", apply.param("commodityId"));
        Activity done = AppDriver.followStarted(form);
        assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).contains("申请已提交"));
        JsonObject identify = AppDriver.backend().store.list("identifies").stream()
                .filter(i -> i.get("customerId").getAsString().equals("U1")).findFirst().get();
        // The stored identify record for U1 has state 1.
        assertEquals(1, identify.get("state").getAsInt());
    }
}
