package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalroria.smbus.core.thirdapp.view.ThirdAppAccessWebActivity;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K1: a third-party menu first asks the gateway at the menu's address, then opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class ThirdAppAccessTest {

    @Test
    public void aThirdPartyPageOpensWhereTheGatewaySaysOnceLoggedIn() {
        Activity main = AppDriver.launchToMain();
        HomeDriver.tapMenu(main, "拼车出行");
        Activity refused = AppDriver.followStarted(main);
        assertEquals(ThirdAppAccessWebActivity.class, refused.getClass());
        Rx.idleUntil(() -> AppDriver.texts(refused).contains("用户未登录，请先登录"));
        assertTrue(AppDriver.texts(refused).toString(), AppDriver.texts(refused).contains("用户未登录，请先登录"));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(refused).getNextStartedActivityForResult().intent.getComponent().getClassName());

        AppDriver.logInFromMain(main);
        HomeDriver.tapMenu(main, "拼车出行");
        Activity page = AppDriver.followStarted(main);
        String loaded = shadowOf(WebServicesTest.web(page)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://carpool.partner.example/h5/index?") && loaded.contains("userId=U1"));
        assertEquals("carpool", AppDriver.backend().calls("pri/app/thirdApp/gateway").get(1).param("appCode"));
        assertTrue(shadowOf(WebServicesTest.web(page)).getJavascriptInterface("lanvonia") != null);
    }
}
