/*
 * Follows one ride code through its life against the stub backend. After unpaid rides are settled
 * and the display interval is set to 3000 ms, the code screen shows an image whose scanned text
 * contains a ticket issued to this user. After the interval the text changes but the ticket stays
 * the same, so only the device-side signature was redone. Boarding with that code in the stub
 * charges the fare; pushing the ride shows the paid amount and the used image. Later the shown
 * ticket changes, and the refresh button asks the server for new tickets.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.QrCodeEndpoints;

/** G8: the ride code: tickets from the server, signed on the device, refreshed, used on boarding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RideQrCodeTest {

    @Test
    public void theCodeIsSignedOnTheDeviceRefreshedAndUsedOnBoarding() {
        WalletDriver.settleUnpaidRides();
        // A 3000 ms interval means the 3200 ms wait below spans one refresh of the code.
        WalletDriver.backend().store.object("app").getAsJsonObject("appInit").addProperty("qrCodeDisplayInterval", 3000);
        Activity main = WalletDriver.loggedInMain();
        Activity qr = AppDriver.openCentreButton(main);
        WalletDriver.waitReal(300);
        assertEquals("QrCodeActivity", qr.getClass().getSimpleName());
        assertTrue(WalletDriver.shown(qr), AppDriver.texts(qr).contains("当前支付方式 电子公交卡"));
        ImageView code = qr.findViewById(AppDriver.id("iv_qr_code"));
        String first = WalletDriver.scan(code);
        // qrcodeOf takes the ticket part out of the scanned text, which is then looked up among
        // the issued tickets.
        JsonObject ticket = WalletDriver.byId("qrTickets", "qrcode", QrCodeEndpoints.qrcodeOf(first));
        assertEquals(WalletDriver.user().get("ID").getAsString(), ticket.get("userId").getAsString());

        WalletDriver.waitReal(3200);
        String again = WalletDriver.scan(code);
        // New text with the same ticket: the code was re-signed on the device without a new
        // ticket.
        assertNotEquals(first, again);
        assertEquals(QrCodeEndpoints.qrcodeOf(first), QrCodeEndpoints.qrcodeOf(again));

        JsonObject ride = QrCodeEndpoints.board(WalletDriver.backend(), again, "L3");
        // The stub takes the fare when boarding, leaving 4800 fen before the app hears of the
        // ride.
        assertEquals(4800, WalletDriver.user().get("balance").getAsInt());
        // Only after the ride is pushed does the screen show 实付 2 元 and the used-code image.
        WalletDriver.pushRide(ride);
        assertTrue(WalletDriver.shown(qr), AppDriver.texts(qr).contains("实付 2 元"));
        assertEquals(R.drawable.ic_qr_code_used, WalletDriver.imageRes(code));

        WalletDriver.waitReal(2500);
        String renewed = WalletDriver.scan(code);
        // 2.5 s after the used code, a different ticket is shown.
        assertNotEquals(QrCodeEndpoints.qrcodeOf(again), QrCodeEndpoints.qrcodeOf(renewed));

        // The refresh button under the code asks the server for new tickets and shows one of them.
        String apply = "pri/app/qrCode/applyAuthorizationCode";
        int asked = WalletDriver.backend().calls(apply).size();
        // Wall time before the tap: the refreshed ticket's applicationTime must not be earlier, so
        // it came from this request.
        long tapped = System.currentTimeMillis();
        AppDriver.click(qr, "iv_show_qr_code_refresh");
        WalletDriver.waitReal(300);
        assertEquals(asked + 1, WalletDriver.backend().calls(apply).size());
        String refreshed = QrCodeEndpoints.qrcodeOf(WalletDriver.scan(code));
        assertNotEquals(QrCodeEndpoints.qrcodeOf(renewed), refreshed);
        assertTrue(WalletDriver.byId("qrTickets", "qrcode", refreshed).get("applicationTime").getAsLong() >= tapped);
    }
}
