package com.zalroria.smbus;

import static com.zalroria.smbus.CharterBusTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
        assertEquals("https://demoapp.lotpay.example/iparking-api-app/h5/p/pay/toPayPageEnhance?thirAppId=APP_ID_PLACEHOLDER&opeId=U1&linkPhone=" + AppDriver.PHONE,
                shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(ClientConfig.getClientKeyApp(), headers.get("app_id"));
        assertEquals(Base64.getEncoder().encodeToString(UserInfo.getInstance().token.getBytes(StandardCharsets.UTF_8)), headers.get("uid"));
        assertEquals(WebServicesTest.sign(headers), headers.get("sign"));
        assertTrue(shadowOf(web).getJavascriptInterface("lanvonia") != null);
    }

    @Test
    public void onlyTheOperatorsPagesGetTheUserAndSignedHeaders() throws Exception {
        Activity main = AppDriver.launchToMain();
        if (!UserInfo.getInstance().isLogIn()) {
            AppDriver.logInFromMain(main);
        }
        HomeDriver.tapMenu(main, "停车缴费");
        Activity page = AppDriver.followStarted(main);
        WebView web = WebServicesTest.web(page);
        Object bridge = shadowOf(web).getJavascriptInterface("lanvonia");
        String order = "{\"orderNo\":\"P100\",\"amount\":\"500\"}";

        // The web engine reports the pay page it opens (Robolectric's WebView calls no client callbacks).
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        JsonObject user = JsonParser.parseString((String) call(bridge, "getUserInfo")).getAsJsonObject();
        assertEquals(AppDriver.PHONE, user.get("mobileNo").getAsString());
        assertEquals(WebServicesTest.sign(Map.of("orderNo", "P100", "amount", "500")), call(bridge, "websign", order));

        // The page links on to another site: the bridge hands it nothing.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/x", null);
        assertNull(call(bridge, "getUserInfo"));
        assertNull(call(bridge, "websign", order));

        // Another site's address loads without the signed headers; the operator's own still loads signed.
        call(bridge, "renderUrl", "https://elsewhere.example/x");
        Rx.idleUntil(() -> "https://elsewhere.example/x".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("https://elsewhere.example/x", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("sign"));
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("uid"));
        call(bridge, "renderUrl", "https://demoapp.lotpay.example/iparking-api-app/h5/p/pay/result");
        Rx.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/pay/result"));
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(ClientConfig.getClientKeyApp(), headers.get("app_id"));
        assertEquals(WebServicesTest.sign(headers), headers.get("sign"));
    }
}
