/*
 * Checks the two states in which the ride code screen shows no usable code. tapTheCode opens the
 * screen from the centre button, checks which drawable the code shows, taps it and expects the
 * screen to finish. With unpaid rides, the waiting-payment image leads to WaitingPaymentActivity.
 * After those rides are settled and the balance is set to 150, the low-balance image and message
 * lead to RechargeActivity.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** G8: no code while rides are unpaid (pay back) or the balance is below the dearest fare (recharge). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RideQrCodeStatesTest {

    static Activity tapTheCode(Activity main, int shows) {
        Activity qr = AppDriver.openCentreButton(main);
        // 300 ms of real time lets the screen settle on its state before the image is read.
        WalletDriver.waitReal(300);
        ImageView code = qr.findViewById(AppDriver.id("iv_qr_code"));
        // The drawable resource id on the ImageView is what identifies the state.
        assertEquals(shows, WalletDriver.imageRes(code));
        AppDriver.tap(code);
        assertTrue(qr.isFinishing());
        return qr;
    }

    @Test
    public void unpaidRidesLeadToPayBackAndALowBalanceToRecharge() {
        Activity main = WalletDriver.loggedInMain();
        Activity qr = tapTheCode(main, R.drawable.ic_qr_code_waiting_payment);
        assertEquals("WaitingPaymentActivity", AppDriver.followStarted(qr).getClass().getSimpleName());

        WalletDriver.settleUnpaidRides();
        // availBalance and balance are both lowered to 150 fen, so neither value covers the fare.
        WalletDriver.user().addProperty("availBalance", 150);
        WalletDriver.user().addProperty("balance", 150);
        qr = tapTheCode(main, R.drawable.bg_qr_code_balance_not_enough);
        assertTrue(WalletDriver.shown(qr), AppDriver.texts(qr).contains("余额不足，请充值后乘车"));
        assertEquals("RechargeActivity", AppDriver.followStarted(qr).getClass().getSimpleName());
    }
}
