/*
 * These Robolectric tests open a menu web page after logging in and check the headers its WebView
 * loaded with: app_id, uid (the token in Base64) and sign. They also call the JavaScript bridge
 * registered as "lanvonia" for user info, signing, the login page and page rendering. sign
 * recomputes the expected signature with the client secret, so the assertions compare against
 * values computed at test time. The static helpers bridgeServesOnly and signsOnlyForHome take any
 * WebView carrying the bridge. They set the page's address by calling the client's onPageStarted
 * by hand, and each helper needs this before it calls the bridge.
 */
package com.zalroria.smbus;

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
import com.zalroria.smbus.core.charterbus.view.MenuWebActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** K1: the web service pages load with the signed headers and answer the "lanvonia" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    static WebView web(Activity activity) {
        // The web view is looked up by the id "swipe_target".
        return activity.findViewById(AppDriver.id("swipe_target"));
    }

    /** HMAC-SHA256 (hex) of the non-empty params sorted by key, joined as k=v&k=v. */
    static String sign(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        // A TreeMap sorts the keys, so Map.of("orderNo","C100","amount","1500") is signed as
        // "amount=1500&orderNo=C100". A null value would throw at isEmpty.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // The "sign" key is skipped, so signing a received header map leaves out its own
            // signature value. Empty values are skipped as well.
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) {
                // The "&" goes only before the second and later pairs, because the builder is
                // empty before the first.
                text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        // The HMAC key is the UTF-8 bytes of the client secret.
        mac.init(new SecretKeySpec(ClientConfig.getClientSecretApp().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
            // %02x writes each byte as two lowercase hex digits, a negative byte as its unsigned
            // value (-1 becomes "ff"), so the 32-byte MAC gives 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void aMenuPageLoadsSignedAndAnswersTheBridge() throws Exception {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        HomeDriver.tapMenu(main, "便民服务");
        Activity page = AppDriver.followStarted(main);
        assertEquals(MenuWebActivity.class, page.getClass());
        assertEquals("https://h5.transit.example/life/index", shadowOf(web(page)).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web(page)).getLastAdditionalHttpHeaders();
        assertEquals(ClientConfig.getClientKeyApp(), headers.get("app_id"));
        String token = UserInfo.getInstance().token;
        // uid must be the standard padded Base64 of the token's UTF-8 bytes.
        assertEquals(Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)), headers.get("uid"));
        // Passing the received headers works because sign skips their "sign" entry, so the check
        // covers app_id, uid and every other non-empty header.
        assertEquals(sign(headers), headers.get("sign"));

        // The web engine reports the page it opens (Robolectric's WebView calls no client callbacks).
        shadowOf(web(page)).getWebViewClient().onPageStarted(web(page), "https://h5.transit.example/life/index", null);
        Object bridge = shadowOf(web(page)).getJavascriptInterface("lanvonia");
        // The bridge's methods are found by reflection on its runtime class, so they must be
        // public for getMethod to see them.
        JsonObject user = JsonParser.parseString((String) bridge.getClass().getMethod("getUserInfo").invoke(bridge)).getAsJsonObject();
        assertEquals(AppDriver.PHONE, user.get("mobileNo").getAsString());
        assertEquals(token, user.get("token").getAsString());
        // This passes only if the bridge signs the JSON object's fields as a key-value map, with
        // the same sorting and secret as sign.
        String signed = (String) bridge.getClass().getMethod("websign", String.class).invoke(bridge, "{\"orderNo\":\"C100\",\"amount\":\"1500\"}");
        assertEquals(sign(Map.of("orderNo", "C100", "amount", "1500")), signed);
        bridge.getClass().getMethod("loginPage").invoke(bridge);
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppDriver.click(page, "iv_toolbar_left_close");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageOnAnotherHostGetsNeitherTheUserNorSignedHeaders() throws Exception {
        // The home address /life/detail is on the same host as the page /life/index, so only the
        // host is expected to matter.
        WebView web = web(WebBridgeTest.lifePage());
        bridgeServesOnly(web, "https://h5.transit.example/life/index");
        signsOnlyForHome(web, "https://h5.transit.example/life/detail");
    }

    /**
     * The page the web engine reports (Robolectric's WebView calls no client callbacks) gets the user and
     * signatures from the bridge; once the page links on to another site, the bridge hands it nothing.
     */
    static void bridgeServesOnly(WebView web, String pageUrl) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("lanvonia");
        String order = "{\"orderNo\":\"C100\",\"amount\":\"1500\"}";
        // The bridge decides from the last reported page address, so the page must be reported
        // before the calls that expect the user and a signature.
        shadowOf(web).getWebViewClient().onPageStarted(web, pageUrl, null);
        JsonObject user = JsonParser.parseString((String) CharterBusTest.call(bridge, "getUserInfo")).getAsJsonObject();
        assertEquals(AppDriver.PHONE, user.get("mobileNo").getAsString());
        assertEquals(sign(Map.of("orderNo", "C100", "amount", "1500")), CharterBusTest.call(bridge, "websign", order));

        // Reporting a page on another host must turn both later calls into null.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/x", null);
        assertNull(CharterBusTest.call(bridge, "getUserInfo"));
        assertNull(CharterBusTest.call(bridge, "websign", order));
    }

    /** A page asks to show another site's address: it loads without the signed headers; homeAddress still loads signed. */
    static void signsOnlyForHome(WebView web, String homeAddress) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("lanvonia");
        CharterBusTest.call(bridge, "renderUrl", "https://elsewhere.example/x");
        // The load that renderUrl starts happens later, so the test idles until the shadow records
        // the new URL and reads the headers only after that.
        Rx.idleUntil(() -> "https://elsewhere.example/x".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("https://elsewhere.example/x", shadowOf(web).getLastLoadedUrl());
        // Both the signature and the uid must be absent for another site, and the second check
        // catches a user id that is sent without a signature.
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("sign"));
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("uid"));

        CharterBusTest.call(bridge, "renderUrl", homeAddress);
        // The home address must load again, signed with a fresh header map.
        Rx.idleUntil(() -> homeAddress.equals(shadowOf(web).getLastLoadedUrl()));
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(ClientConfig.getClientKeyApp(), headers.get("app_id"));
        assertEquals(sign(headers), headers.get("sign"));
    }
}
