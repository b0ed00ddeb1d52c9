/*
 * Exercises the mine tab in three tests, each starting logged out and with an ANDROID_ID set by
 * the @Before method. The first test checks that tv_mobile_no and tv_my_card start
 * UserLoginActivity before login and their own screens after it, and that coming back to the tab
 * fetches the user info once more. The second shares through the popup's QR-code entry and reads
 * the dialog text. The third seeds the user as bound to another device, rebinds with a reason, and
 * checks the request and that the rebind row is hidden.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.setting.view.SettingActivity;
import com.zalroria.smbus.core.usercenter.view.UserInfoActivity;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.core.virtualcard.view.MyVirtualTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** F4: the "mine" tab shows the user, checks login before its links, shares, rebinds the device. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Runs before each test, so every test starts without a session whatever an earlier test left.
     */
    @Before
    public void loggedOut() {
        UserInfo.getInstance().logOut();
        // a device has an ANDROID_ID; the JVM host has none
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "this-phone");
    }

    /**
     * Clicks a link and returns the class name of the activity it queued; getNextStartedActivity
     * also takes that intent off the queue, so back-to-back calls each see only their own start.
     */
    private static String started(Activity main, String link) {
        AppDriver.click(main, link);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndItsLinksAskForLoginFirst() {
        // Set on the seeded user before launch so that, once logged in, the tab shows 优惠券 3张.
        AccountScreens.seededUser().addProperty("voucherNum", 3);
        Activity main = AppDriver.launchToMain();
        AccountScreens.tab(main, "我的");
        assertTrue(AppDriver.texts(main).contains("点击登录"));
        assertEquals(UserLoginActivity.class.getName(), started(main, "tv_mobile_no"));
        assertEquals(UserLoginActivity.class.getName(), started(main, "tv_my_card"));

        AppDriver.logInFromMain(main);
        // Counted after login, so the tab switch below must add exactly one getUserInfo call.
        int asked = AppDriver.backend().calls("pri/app/user/getUserInfo").size();
        AccountScreens.tab(main, "首页");
        AccountScreens.tab(main, "我的");
        assertEquals(asked + 1, AppDriver.backend().calls("pri/app/user/getUserInfo").size());
        List<String> shown = AppDriver.texts(main);
        // The mobile number is shown with its middle four digits masked.
        assertTrue(shown.toString(), shown.contains("138****0001") && shown.contains("优惠券 3张"));
        assertEquals(UserInfoActivity.class.getName(), started(main, "tv_person_info"));
        assertEquals(MyVirtualTicketActivity.class.getName(), started(main, "tv_my_card"));
        assertEquals(SettingActivity.class.getName(), started(main, "tv_setting"));
    }

    @Test
    public void sharesTheServersContentAsQrCode() {
        Activity main = AccountScreens.mineTabLoggedIn();
        AppDriver.click(main, "tv_share");
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.clickText(popup.getContentView(), "二维码");
        Dialog qr = AppDriver.latestDialog();
        assertTrue(AppDriver.texts(qr.getWindow().getDecorView()).contains("畅行出行，邀你一起低碳出行"));
    }

    @Test
    public void rebindsTheAccountToThisDevice() {
        JsonObject user = AccountScreens.seededUser();
        // Marks the account as bound to another device, which makes the tab show the rebind row.
        user.addProperty("boundDevice", true);
        user.addProperty("deviceId", "another-phone");
        Activity main = AccountScreens.mineTabLoggedIn();
        assertTrue(AppDriver.texts(main).contains("重新绑定"));
        AppDriver.click(main, "rel_bind_device");
        // The test waits until the latest dialog is showing before it types into it.
        Rx.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        View dialog = AppDriver.latestDialog().getWindow().getDecorView();
        AccountScreens.type(dialog, "et_content", "换了新手机");
        AppDriver.clickText(dialog, "确定");
        assertEquals("换了新手机", AccountScreens.last("pri/app/identify/bindDevice").param("reason"));
        assertEquals("2", AccountScreens.last("pri/app/identify/bindDevice").param("type"));
        assertTrue(AppDriver.texts(main).contains("重新绑定设备成功"));
        // After a successful rebind, the rebind row is gone from the layout.
        assertEquals(View.GONE, main.findViewById(AppDriver.id("rel_bind_device")).getVisibility());
    }
}
