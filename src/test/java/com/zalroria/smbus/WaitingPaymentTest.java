/*
 * Covers paying back unpaid rides from the pay-back list on a 360x640 dp screen, reached from the
 * wallet tab's rel_waiting_payment entry. The list's row count comes from the RecyclerView
 * adapter, and results are checked in the stub backend's records and recorded calls. The second
 * test lowers the seeded user's balance in place and puts it back to 5000 at its end.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** G5: paying unpaid rides back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WaitingPaymentTest {

    /**
     * The 500 ms of scheduler time lets the screen load its list before callers count rows.
     */
    static Activity openWaitingPayment() {
        Activity main = WalletDriver.loggedInMain();
        WalletDriver.openTab(main, "卡券包");
        AppDriver.click(WalletDriver.page(main, "WalletPackageFragment"), "rel_waiting_payment");
        Activity waiting = AppDriver.followStarted(main);
        AppDriver.wait(java.time.Duration.ofMillis(500));
        return waiting;
    }

    /**
     * Counts adapter items, not laid-out children, so rows scrolled off screen still count.
     */
    static int rows(Activity waiting) {
        return ((RecyclerView) waiting.findViewById(AppDriver.id("swipe_target"))).getAdapter().getItemCount();
    }

    @Test
    public void aRidePaidBackFromTheBalanceLeavesTheList() {
        Activity waiting = openWaitingPayment();
        // Both rides start unpaid: route 1 owes 0.80 and route 15 owes 2.00.
        assertTrue(WalletDriver.shown(waiting), AppDriver.texts(waiting).containsAll(List.of("1路", "0.80", "15路", "2.00", "去补缴")));
        assertEquals(2, rows(waiting));

        WalletDriver.tapRow(waiting, "1路");
        WalletDriver.pickInPopup("卡包余额支付", "立即补缴");
        assertTrue(WalletDriver.shown(waiting), AppDriver.texts(waiting).contains("余额补缴成功！"));
        // The list refresh depends on Rx timers on other threads, so real time must pass before
        // the row count drops.
        WalletDriver.waitReal(800);
        assertEquals(1, rows(waiting));
        // The balance is kept in hundredths: 5000 minus the 80 owed for route 1 leaves 4920.
        assertEquals(4920, WalletDriver.user().get("availBalance").getAsInt());
        JsonObject ride = WalletDriver.byId("busRides", "id", "R4");
        // orderState 2 marks the ride as settled, the same value settleUnpaidRides writes.
        assertEquals(2, ride.get("orderState").getAsInt());
        // The displayed 0.80 must be sent as amountPayable "80" for record R4.
        assertEquals("80", WalletDriver.backend().calls("pri/app/pay/entrustPayBack").stream()
                .filter(c -> c.param("recordId").equals("R4")).findFirst().get().param("amountPayable"));
    }

    @Test
    public void tooLittleBalanceOrAnotherChannelLeavesTheRideUnpaid() {
        Activity waiting = openWaitingPayment();
        JsonObject user = WalletDriver.user();
        // 150 is below the 200 owed for route 15, so paying from the balance must be refused.
        user.addProperty("availBalance", 150);
        int unpaid = rows(waiting);
        WalletDriver.tapRow(waiting, "15路");
        WalletDriver.pickInPopup("卡包余额支付", "立即补缴");
        assertTrue(WalletDriver.shown(waiting), AppDriver.texts(waiting).contains("账户余额不足"));

        WalletDriver.tapRow(waiting, "15路");
        WalletDriver.pickInPopup("支付宝支付", "立即补缴");
        WalletDriver.waitReal(500);
        // The other channel never completes here, so ride R3 keeps orderState -1 and the balance
        // stays at 150.
        assertEquals(-1, WalletDriver.byId("busRides", "id", "R3").get("orderState").getAsInt());
        assertEquals(150, user.get("availBalance").getAsInt());
        assertEquals(unpaid, rows(waiting));
        user.addProperty("availBalance", 5000);
    }
}
