/*
 * Tests the web page's "lanvonia" JavaScript bridge on the convenience-services page, calling its
 * methods reflectively through CharterBusTest.call. A scan call starts the QR scanner for a
 * result; the scan helper runs that scanner on a picture and passes the scanner's result back to
 * the page. Navigation is checked before and after two map packages are installed, and share is
 * checked with an app that is missing and one that answers a send intent. Messages are awaited
 * with a polling helper, because they can appear after later work.
 */
package com.zalroria.smbus;

import static com.zalroria.smbus.CharterBusTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zalroria.smbus.core.homepage.view.QRCodeScanActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** K1: a menu page's "lanvonia" bridge calls that hand off to the scanner, a map app and the share panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebBridgeTest {

    /**
     * Logs in only when needed, since the log-in can outlive a test in this class.
     */
    static Activity lifePage() {
        Activity main = AppDriver.launchToMain();
        if (!UserInfo.getInstance().isLogIn()) {
            AppDriver.logInFromMain(main);
        }
        HomeDriver.tapMenu(main, "便民服务");
        return AppDriver.followStarted(main);
    }

    /** Runs the scanner the page started (reading a QR picture from the gallery) and hands its answer back. */
    static void scan(Activity page, int requestCode, String text) throws Exception {
        // The for-result intent is consumed here, and its request code tells which bridge call
        // started the scanner.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(QRCodeScanActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(requestCode, asked.requestCode);
        // Camera permission is granted first so the scanner can start rather than ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = AppDriver.start(asked.intent);
        ScanTest.pickPicture(scanner, ScanTest.picture(text));
        // The scanner reports its answer by finishing, so its result code and intent are read only
        // after that and then delivered to the page.
        Rx.idleUntil(scanner::isFinishing);
        shadowOf(page).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppDriver.settle();
    }

    /** The app's own message (a snackbar in the page). */
    static void shows(Activity page, String message) {
        // Polls first, then asserts again so a timeout fails with the texts on screen.
        Rx.idleUntil(() -> AppDriver.texts(page).contains(message));
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains(message));
    }

    @Test
    public void scanningHandsTheCodeBackToThePage() throws Exception {
        Activity page = lifePage();
        WebView web = WebServicesTest.web(page);
        Object bridge = shadowOf(web).getJavascriptInterface("lanvonia");
        // "EP:0042" is 7 bytes, which leaves one byte over, so its Base64 form ends in "==".
        String encoded = Base64.getEncoder().encodeToString("EP:0042".getBytes(StandardCharsets.UTF_8));

        // The variant with a callback name uses request code 283 and answers through JavaScript;
        // the one without uses 282 and loads a URL instead.
        call(bridge, "scanQRCode2", "onScanned");
        scan(page, 283, "EP:0042");
        // Gson writes the padding as unicode escapes, which the JS string literal reads back as '='
        assertEquals("onScanned('{\"data\":\"" + encoded.replace("=", "\\u003d") + "\"}')", shadowOf(web).getLastEvaluatedJavascript());

        call(bridge, "scanQRCode");
        scan(page, 282, "EP:0042");
        AppDriver.wait(java.time.Duration.ofMillis(300));
        // Here the padded code goes into the query string unescaped, unlike the JSON answer above.
        assertEquals("https://h5.transit.example/life/index?qrCodeStr=" + encoded, shadowOf(web).getLastLoadedUrl());
        // The sign header must equal what WebServicesTest.sign computes from the other headers
        // sent with the load.
        assertEquals(WebServicesTest.sign(shadowOf(web).getLastAdditionalHttpHeaders()), shadowOf(web).getLastAdditionalHttpHeaders().get("sign"));
    }

    @Test
    public void navigationOffersTheInstalledMapAppsAndOpensTheChosenOne() throws Exception {
        Activity page = lifePage();
        Object bridge = shadowOf(WebServicesTest.web(page)).getJavascriptInterface("lanvonia");
        // With no map app installed the list is empty, and navigating shows the install prompt
        // instead of starting anything.
        assertEquals("[]", call(bridge, "installedMaps"));
        call(bridge, "callNavi", 26.26, 117.63, 26.27, 117.64, "三明北站", "");
        shows(page, "请先安装百度地图、高德地图或腾讯地图");

        for (String app : new String[] {"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            // Packages are installed through the shadow package manager, and the list must follow
            // this install order.
            shadowOf(page.getPackageManager()).installPackage(info);
        }
        assertEquals("[\"高德地图\",\"百度地图\"]", call(bridge, "installedMaps"));
        call(bridge, "callNavi", 26.26, 117.63, 26.27, 117.64, "三明北站", "高德地图");
        Intent amap = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        // The route request must carry the destination coordinates unchanged.
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("amapuri://route/plan/") && amap.getDataString().contains("&dlat=26.27&dlon=117.64"));
        call(bridge, "callNavi", 26.26, 117.63, 26.27, 117.64, "三明北站", "百度地图");
        Intent baidu = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        String destination = Uri.parse(baidu.getDataString()).getQueryParameter("destination");
        // Only the latitude prefix is pinned; the exact pair 26.27,117.64 followed by '|' is
        // rejected.
        assertTrue(destination, destination.startsWith("latlng:26.27") && !destination.startsWith("latlng:26.27,117.64|"));
    }

    @Test
    public void shareOpensThePanelAndSendsTheLinkToTheChosenApp() throws Exception {
        Activity page = lifePage();
        Object bridge = shadowOf(WebServicesTest.web(page)).getJavascriptInterface("lanvonia");
        call(bridge, "share", "便民服务", "家门口的公交服务", "https://h5.transit.example/life/index", "");
        AppDriver.settle();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // The panel's texts are compared in order, including its title and the cancel button.
        assertEquals(java.util.List.of("分享到", "微信", "朋友圈", "QQ", "二维码", "取消"), AppDriver.texts(panel.getContentView()));

        AppDriver.clickText(panel.getContentView(), "微信");
        // Choosing an app that is not installed shows a message and starts nothing.
        shows(page, "请先安装微信");

        // The panel is opened again with a new share call before the next target is chosen.
        call(bridge, "share", "便民服务", "家门口的公交服务", "https://h5.transit.example/life/index", "");
        AppDriver.settle();
        AppDriver.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "QQ");
        Intent toQq = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toQq.getAction());
        // The shared text is the title, one space, then the link.
        assertEquals("便民服务 https://h5.transit.example/life/index", toQq.getStringExtra(Intent.EXTRA_TEXT));
    }
}
