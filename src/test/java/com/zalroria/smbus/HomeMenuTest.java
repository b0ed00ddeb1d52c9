package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalroria.smbus.core.charterbus.view.MenuWebActivity;
import com.zalroria.smbus.core.charterbus.view.ParkingPaymentActivity;
import com.zalroria.smbus.core.homepage.view.MenuDetailPageActivity;
import com.zalroria.smbus.core.homepage.view.QRCodeScanActivity;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.thirdapp.view.ThirdAppAccessWebActivity;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B2: a home menu item opens by its redirectType and bizCode. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    static Intent tap(Activity main, String menu) {
        HomeDriver.tapMenu(main, menu);
        return shadowOf(main).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void menuItemsOpenByRedirectTypeAndBizCode() {
        Activity main = AppDriver.launchToMain();
        String base = com.zalroria.smbus.BuildConfig.BASE_URL;

        Intent browser = tap(main, "集团官网");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.transit-app.example/", browser.getDataString());
        assertOpens(GlobalSearchPageActivity.class, tap(main, "线路查询"));
        assertOpens(ParkingPaymentActivity.class, tap(main, "停车缴费"));
        Intent detail = tap(main, "全部生活服务");
        assertOpens(MenuDetailPageActivity.class, detail);
        assertEquals(2, detail.getIntExtra("bizType", 0));
        Intent web = tap(main, "便民服务");
        assertOpens(MenuWebActivity.class, web);
        assertEquals("https://h5.transit.example/life/index", web.getStringExtra("url"));
        Intent third = tap(main, "拼车出行");
        assertOpens(ThirdAppAccessWebActivity.class, third);
        assertEquals(base + "pri/app/thirdApp/gateway?appCode=carpool", third.getStringExtra("url"));
        Intent scan = tap(main, "扫一扫");
        assertOpens(QRCodeScanActivity.class, scan);
        assertEquals("扫描站牌上的二维码", scan.getStringExtra("intro"));
    }

    @Test
    public void aMenuNeedingLoginSendsALoggedOutUserToLogIn() {
        Activity main = AppDriver.launchToMain();
        assertOpens(UserLoginActivity.class, tap(main, "优惠票卡"));
    }

    @Test
    public void aMenuWithoutAddressSaysItIsBeingDeveloped() {
        Activity main = AppDriver.launchToMain();
        assertNull(tap(main, "旅游专线"));
        assertTrue(AppDriver.texts(main).contains("功能开发中，敬请期待"));
    }
}
