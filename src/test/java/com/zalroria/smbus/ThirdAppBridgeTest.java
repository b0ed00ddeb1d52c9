/*
 * Logs in, opens the 拼车出行 partner page and calls its lanvonia JavaScript interface through
 * CharterBusTest.call, checking what reaches the page and the screen. The first test scans, shares
 * and pays in that order on one page: the scan result is read back as the last evaluated script,
 * the share panel from the latest popup window and its QR dialog, and the payment from the URL
 * loaded afterwards. The second test hands the loaded partner page to
 * WebServicesTest.bridgeServesOnly.
 */
package com.zalroria.smbus;

import static com.zalroria.smbus.CharterBusTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** K1: the "lanvonia" bridge of a third-party page: scan, share and an Alipay payment answered unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdAppBridgeTest {

    @Test
    public void aPartnerPageScansSharesAndPays() throws Exception {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        HomeDriver.tapMenu(main, "拼车出行");
        Activity page = AppDriver.followStarted(main);
        WebView web = WebServicesTest.web(page);
        Object bridge = shadowOf(web).getJavascriptInterface("lanvonia");

        call(bridge, "scanQRCode2", "onCode");
        // Answers the scan started above with the code CP:777.
        WebBridgeTest.scan(page, 283, "CP:777");
        // The code comes back Base64-encoded in a JSON data field, wrapped in a call to the onCode
        // callback the page named, so the expected script is built the same way.
        String encoded = Base64.getEncoder().encodeToString("CP:777".getBytes(StandardCharsets.UTF_8));
        assertEquals("onCode('{\"data\":\"" + encoded + "\"}')", shadowOf(web).getLastEvaluatedJavascript());

        call(bridge, "share", "{\"title\":\"拼车去福州\",\"openUrl\":\"https://carpool.partner.example/h5/trip/9\",\"sharePlatform\":\"3,4\"}");
        AppDriver.settle();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With sharePlatform set to "3,4", the panel lists only QQ and 二维码 between its heading and
        // 取消, in that order.
        assertEquals(java.util.List.of("分享到", "QQ", "二维码", "取消"), AppDriver.texts(panel.getContentView()));
        AppDriver.clickText(panel.getContentView(), "二维码");
        assertTrue(AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).contains("拼车去福州"));
        AppDriver.latestDialog().dismiss();

        call(bridge, "callAliPay", "app_id=2&biz_content={\"out_trade_no\":\"P9\"}", "https://carpool.partner.example/h5/pay/result?orderNo=P9");
        // Even though the payment is answered unpaid, the page is sent to the return address given
        // as the second argument; the test waits until that address has loaded.
        Rx.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("orderNo=P9"));
        assertEquals("https://carpool.partner.example/h5/pay/result?orderNo=P9", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void onlyThePartnersPagesGetTheUserAndSignatures() throws Exception {
        Activity main = WalletDriver.loggedInMain();
        HomeDriver.tapMenu(main, "拼车出行");
        Activity page = AppDriver.followStarted(main);
        WebView web = WebServicesTest.web(page);
        // Waits until the gateway has sent the page to the partner index before checking which
        // pages the bridge serves.
        Rx.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://carpool.partner.example/h5/index"));
        WebServicesTest.bridgeServesOnly(web, shadowOf(web).getLastLoadedUrl());
    }
}
