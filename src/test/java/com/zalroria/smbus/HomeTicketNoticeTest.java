/*
 * Tests the special-ticket notice for a logged-in user. The test logs in, revisits home so the tab
 * asks ticketNotice, binds the device from the dialog, and checks both the bindDevice request and
 * the stub user's boundDevice flag. It then follows 立即查看 to the cards screen. A final revisit must
 * call ticketNotice again without raising another dialog.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** B1: a logged-in user is told of a newly issued special ticket and binds the device from the dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTicketNoticeTest {

    @Test
    public void issuedTicketAsksToBindTheDeviceOnce() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        // The revisit after login makes the home tab query as the logged-in user, which brings up
        // the notice.
        HomePageTest.revisitHome();

        Dialog notice = AppDriver.latestDialog();
        String shown = AppDriver.texts(notice.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("需绑定登录设备才可生效"));
        AppDriver.clickText(notice.getWindow().getDecorView(), "立即绑定");
        // The first bindDevice call must carry type "1".
        assertEquals("1", AppDriver.backend().calls("pri/app/identify/bindDevice").get(0).param("type"));
        JsonObject user = AppDriver.backend().store.list("users").get(0);
        // The stub backend records the binding on its first user, so the flag shows the request
        // took effect.
        assertTrue(user.get("boundDevice").getAsBoolean());
        shown = AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("设备绑定成功"));
        // 立即查看 opens my cards, which list the issued card.
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "立即查看");
        android.app.Activity cards = AppDriver.followStarted(main);
        // Waits until the card is listed; the assertion after it reports all the screen's texts if
        // it never appears.
        Rx.idleUntil(() -> AppDriver.texts(cards).contains("老年人优惠票卡"));
        assertTrue(AppDriver.texts(cards).toString(), AppDriver.texts(cards).contains("老年人优惠票卡"));

        Dialog before = ShadowDialog.getLatestDialog();
        HomePageTest.revisitHome();
        // Two ticketNotice calls in total means the second revisit still asks the backend, yet it
        // must show nothing.
        assertEquals(2, AppDriver.backend().calls("pri/app/identify/ticketNotice").size());
        assertTrue("no second notice", ShadowDialog.getLatestDialog() == before);
    }
}
