/*
 * Taps the home menu 拼车出行 and checks how its web page follows the gateway answer the backend
 * gives. Logged out, the page shows the gateway's not-logged-in message and starts
 * UserLoginActivity for a result; after logInFromMain the same tap loads the partner address
 * carrying the user id and exposes the lanvonia JavaScript interface. The second test removes the
 * carpool entry from the store's thirdApps list so the gateway answers a different error, and puts
 * the entry back in a finally block.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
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
        // The message arrives only after the gateway answers, so the test waits for it before
        // asserting.
        Rx.idleUntil(() -> AppDriver.texts(refused).contains("用户未登录，请先登录"));
        assertTrue(AppDriver.texts(refused).toString(), AppDriver.texts(refused).contains("用户未登录，请先登录"));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(refused).getNextStartedActivityForResult().intent.getComponent().getClassName());

        AppDriver.logInFromMain(main);
        HomeDriver.tapMenu(main, "拼车出行");
        Activity page = AppDriver.followStarted(main);
        String loaded = shadowOf(WebServicesTest.web(page)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://carpool.partner.example/h5/index?") && loaded.contains("userId=U1"));
        // Index 1 is the second gateway call, the one made after login; index 0 is the refused
        // call from before it.
        assertEquals("carpool", AppDriver.backend().calls("pri/app/thirdApp/gateway").get(1).param("appCode"));
        assertTrue(shadowOf(WebServicesTest.web(page)).getJavascriptInterface("lanvonia") != null);
    }

    @Test
    public void aGatewayFailureShowsTheServersMessage() {
        // The gateway no longer knows the menu's app: it answers an error other than not-logged-in.
        JsonObject carpool = AppDriver.backend().store.list("thirdApps").stream()
                .filter(app -> app.get("appCode").getAsString().equals("carpool")).findFirst().get();
        AppDriver.backend().store.remove("thirdApps", carpool);
        try {
            Activity main = AppDriver.launchToMain();
            HomeDriver.tapMenu(main, "拼车出行");
            Activity page = AppDriver.followStarted(main);
            String shown = CardsDriver.awaitText(page, "第三方应用不存在");
            assertTrue(shown, shown.contains("第三方应用不存在"));
        } finally {
            // Runs even when an assertion above fails, so the carpool entry is back in the store
            // for tests that run later.
            AppDriver.backend().store.add("thirdApps", carpool);
            AppDriver.backend().calls.removeIf(call -> call.path.equals("pri/app/thirdApp/gateway")); // the other test numbers its calls
        }
    }
}
