/*
 * Logs in, taps the 停车缴费 menu item and inspects the WebView of the page it opens. The checks cover
 * the exact URL, with the user's id and phone, and the extra headers sent with that URL. The
 * second test hands the loaded page to WebServicesTest helpers, which check that the JavaScript
 * bridge and the signed headers are limited to the operator's pages.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zalroria.smbus.base.api.ClientConfig;
import com.zalroria.smbus.core.charterbus.view.ParkingPaymentActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/** K1: the parking menu (bizCode 1004) opens the parking operator's pay page for the user, signed. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPaymentTest {

    @Test
    public void theParkingMenuOpensThePayPageForTheUser() throws Exception {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        HomeDriver.tapMenu(main, "停车缴费");
        Activity page = AppDriver.followStarted(main);
        assertEquals(ParkingPaymentActivity.class, page.getClass());
        WebView web = WebServicesTest.web(page);
        // The URL carries opeId U1 and the logged-in phone AppDriver.PHONE as query parameters.
        assertEquals("https://demoapp.lotpay.example/iparking-api-app/h5/p/pay/toPayPageEnhance?thirAppId=APP_ID_PLACEHOLDER&opeId=U1&linkPhone=" + AppDriver.PHONE,
                shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(ClientConfig.getClientKeyApp(), headers.get("app_id"));
        // uid is the session token's UTF-8 bytes in standard Base64. sign is recomputed by
        // WebServicesTest.sign from the same header map that was sent.
        assertEquals(Base64.getEncoder().encodeToString(UserInfo.getInstance().token.getBytes(StandardCharsets.UTF_8)), headers.get("uid"));
        assertEquals(WebServicesTest.sign(headers), headers.get("sign"));
        assertTrue(shadowOf(web).getJavascriptInterface("lanvonia") != null);
    }

    @Test
    public void onlyTheOperatorsPagesGetTheUserAndSignedHeaders() throws Exception {
        Activity main = WalletDriver.loggedInMain();
        HomeDriver.tapMenu(main, "停车缴费");
        Activity page = AppDriver.followStarted(main);
        WebView web = WebServicesTest.web(page);
        WebServicesTest.bridgeServesOnly(web, shadowOf(web).getLastLoadedUrl());
        // The second address is a result page under the operator's own path, used to check where
        // the signed headers go.
        WebServicesTest.signsOnlyForHome(web, "https://demoapp.lotpay.example/iparking-api-app/h5/p/pay/result");
    }
}
