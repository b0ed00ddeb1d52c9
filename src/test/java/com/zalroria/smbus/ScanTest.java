/*
 * Tests the scanner's pick-a-picture path under native graphics, so bitmaps hold real pixels.
 * picture draws text as a 300x300 QR code PNG in the cache dir, and pickPicture taps 相册 and
 * answers the gallery request with it. From the home menu, a stop code is sent Base64-encoded to
 * bizScanResult, and the URL in the reply opens in MenuWebActivity. A blank picture gives a
 * message and no server call. From the toolbar button while logged in, web addresses open in
 * WebViewActivity, with the mobile number added only for the app's own host.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalroria.smbus.core.charterbus.view.MenuWebActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/** B4: a picture picked in the scanner is read; its text is looked up by the server or opened as a web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    /** A PNG of the text as a QR code, or a blank picture for null. */
    static Uri picture(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // White background first; each set module of the matrix then becomes a black pixel, and a
        // null text leaves the picture blank and unreadable.
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        // The nanoTime suffix gives each picture its own file within a run.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** In the scanner: "相册", then the gallery answers with the picture. */
    static void pickPicture(Activity scanner, Uri picture) {
        AppDriver.clickText(scanner.getWindow().getDecorView(), "相册");
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // The tap must start a GET_CONTENT request for a result, and the picture is returned
        // against that same intent.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    static Activity scannerFromMenu() {
        Activity main = AppDriver.launchToMain();
        // Camera permission is granted on the application before the menu tap, so the scanner
        // opens with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeDriver.tapMenu(main, "扫一扫");
        return AppDriver.followStarted(main);
    }

    @Test
    public void aPickedStopCodeOpensTheServiceTheServerNames() throws Exception {
        Activity scanner = scannerFromMenu();
        assertTrue(AppDriver.texts(scanner).contains("扫描站牌上的二维码"));
        pickPicture(scanner, picture("stop:S001"));
        // The lookup runs in the background: the test waits until the stub has recorded the call,
        // then settles to run the reply.
        Rx.idleUntil(() -> !AppDriver.backend().calls("pub/app/operate/bizScanResult").isEmpty());
        AppDriver.settle();
        String sent = AppDriver.backend().calls("pub/app/operate/bizScanResult").get(0).param("encodedContent");
        // The server gets the text upper-cased and Base64-encoded: stop:S001 arrives as STOP:S001.
        assertEquals("STOP:S001", new String(Base64.getDecoder().decode(sent), "UTF-8"));
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MenuWebActivity.class.getName(), next.getComponent().getClassName());
        // The URL from the server's reply is passed on in the url extra.
        assertEquals("https://h5.transit.example/stop/S001", next.getStringExtra("url"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anUnreadablePictureSaysSo() throws Exception {
        Activity scanner = scannerFromMenu();
        pickPicture(scanner, picture(null));
        // The failure text appears asynchronously, so the test waits for it; the assert then
        // repeats the check with the screen texts as its message.
        Rx.idleUntil(() -> AppDriver.texts(scanner).contains("无法识别图片内容"));
        assertTrue(AppDriver.texts(scanner).toString(), AppDriver.texts(scanner).contains("无法识别图片内容"));
        // Nothing read means nothing sent.
        assertTrue(AppDriver.backend().calls("pub/app/operate/bizScanResult").isEmpty());
    }

    @Test
    public void aWebAddressScannedFromTheHomeButtonOpensAsAPage() throws Exception {
        Activity main = AppDriver.launchToMain();
        // Logging in first gives the app a mobile number to add to the address.
        AppDriver.logInFromMain(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(main, "iv_toolbar_left");
        Activity scanner = AppDriver.followStarted(main);
        pickPicture(scanner, picture("https://www.transit-app.example/t?id=7"));
        Rx.idleUntil(scanner::isFinishing);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // For this host mobileNo is appended with & because the address already has a query.
        assertEquals("https://www.transit-app.example/t?id=7&mobileNo=" + AppDriver.PHONE, next.getStringExtra("url"));
        // urlType marks the page as opened from scanned content.
        assertEquals("qrCodeContent", next.getStringExtra("urlType"));

        // An address without a query gets one.
        AppDriver.click(main, "iv_toolbar_left");
        scanner = AppDriver.followStarted(main);
        pickPicture(scanner, picture("https://www.transit-app.example/t"));
        Rx.idleUntil(scanner::isFinishing);
        // With no query present, mobileNo is appended after ?.
        assertEquals("https://www.transit-app.example/t?mobileNo=" + AppDriver.PHONE,
                shadowOf(scanner).getNextStartedActivity().getStringExtra("url"));

        // An address on another site opens as scanned, without the user's mobile number.
        AppDriver.click(main, "iv_toolbar_left");
        scanner = AppDriver.followStarted(main);
        pickPicture(scanner, picture("https://shop.elsewhere.example/t?id=7"));
        Rx.idleUntil(scanner::isFinishing);
        next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Another host's address is passed on unchanged.
        assertEquals("https://shop.elsewhere.example/t?id=7", next.getStringExtra("url"));
    }
}
