/*
 * Checks the home page's menu screens, which are built from the test backend's stored menus: a
 * section's own page, the "more apps" page, and a section the server no longer lists. Two of the
 * tests change the shared store to reach an edge case, and each restores it in a finally block so
 * later tests see the seeded data.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.charterbus.view.ParkingPaymentActivity;
import com.zalroria.smbus.core.homepage.view.MenuDetailPageActivity;
import com.zalroria.smbus.core.homepage.view.QRCodeScanActivity;
import com.zalroria.smbus.core.thirdapp.view.ThirdAppAccessWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** B3: a business type's own page and the "more apps" page, from the server's menus. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {

    @Test
    public void aSectionOpensItsOwnPageWithItsMenus() {
        Activity main = AppDriver.launchToMain();
        AppDriver.clickText(main.getWindow().getDecorView(), "全部出行服务");
        Activity detail = AppDriver.followStarted(main);
        assertEquals(MenuDetailPageActivity.class, detail.getClass());
        // Opening the travel section must send bizType "1" in the first secondaryPageBizData
        // request.
        assertEquals("1", AppDriver.backend().calls("pub/app/operate/secondaryPageBizData").get(0).param("bizType"));
        assertTrue(AppDriver.texts(detail).contains("出行服务"));
        HomeDriver.tapMenu(detail, "停车缴费");
        // getNextStartedActivity returns the Intent, so its component class name is compared with
        // the expected activity's name.
        assertEquals(ParkingPaymentActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A scan menu the server sends without extra data still opens the scanner.
        JsonObject scan = null;
        // If more than one menu is named "扫一扫", the loop keeps the last one it finds.
        for (JsonObject menu : AppDriver.backend().store.list("menus")) {
            if (menu.get("bizName").getAsString().equals("扫一扫")) {
                scan = menu;
            }
        }
        // The original extraData is kept so the finally block can put it back.
        String extra = scan.get("extraData").getAsString();
        scan.addProperty("extraData", "");
        try {
            // The section page is opened again from main, so the page is built from the changed
            // menu with empty extraData.
            AppDriver.clickText(main.getWindow().getDecorView(), "全部出行服务");
            detail = AppDriver.followStarted(main);
            HomeDriver.tapMenu(detail, "扫一扫");
            assertEquals(QRCodeScanActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            scan.addProperty("extraData", extra);
        }
    }

    @Test
    public void moreAppsListsEveryMenuOfTheMainData() {
        Activity main = AppDriver.launchToMain();
        HomeDriver.tapMenu(main, "更多应用");
        Activity more = AppDriver.followStarted(main);
        // Only one mainData request has been made by the time the more-apps page is open.
        assertEquals(1, AppDriver.backend().calls("pub/app/operate/mainData").size());
        List<String> shown = AppDriver.texts(more);
        assertTrue(shown.toString(), shown.containsAll(List.of("线路查询", "停车缴费", "便民服务", "拼车出行", "集团官网")));
        HomeDriver.tapMenu(more, "拼车出行");
        assertEquals(ThirdAppAccessWebActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSectionTheServerNoLongerHasClosesItsPageWithTheReason() {
        Activity main = AppDriver.launchToMain();
        // Index 1 of bizTypes is the entry behind "全部生活服务", and it is removed before that section
        // is tapped.
        JsonObject life = AppDriver.backend().store.list("bizTypes").get(1);
        AppDriver.backend().store.remove("bizTypes", life);
        try {
            HomeDriver.tapMenu(main, "全部生活服务");
            Activity detail = AppDriver.followStarted(main);
            // The page shows the server's reason and finishes itself.
            assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("业务类型不存在"));
            assertTrue(detail.isFinishing());
        } finally {
            AppDriver.backend().store.add("bizTypes", life);
        }
    }
}
