/*
 * Checks the wallet tab on a 360x640 dp screen in two states. Logged in, the tab must show the
 * balance, the unpaid-ride notice and the entries, fetch its four backend endpoints, and open the
 * right screen from each entry. Logged out, it must show the default text, send a tap to the
 * log-in screen and skip the unpaid-record query.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** G1: the wallet tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletTest {

    @Test
    public void walletTabShowsTheAccountAndOpensItsScreens() {
        Activity main = WalletDriver.loggedInMain();
        WalletDriver.openTab(main, "卡券包");
        View wallet = WalletDriver.page(main, "WalletPackageFragment");
        List<String> shown = AppDriver.texts(wallet);
        // 50 yuan here is the seeded balance of 5000 in hundredths, and the two unpaid rides match
        // the pay-back list's rows.
        assertTrue(shown.toString(), shown.containsAll(List.of("余额：50元", "您有2条待补缴乘车记录！去补缴", "卡包余额支付", "修改", "去申领")));
        // Each endpoint must have been called at least once while the tab loaded.
        for (String path : List.of("pri/app/identify/getUserIdentify", "pri/app/pay/noSecretPaymentInfo",
                "pri/app/coupon/queryPageCoupon", "pri/app/pay/queryEntrustFailRecord")) {
            assertFalse(path, WalletDriver.backend().calls(path).isEmpty());
        }
        // A LinkedHashMap keeps the taps in insertion order, so a failure names the first wrong
        // entry.
        Map<String, String> opens = new LinkedHashMap<>();
        opens.put("rel_card_package_item", "RechargeActivity");
        opens.put("rel_voucher_item", "VoucherPackageActivity");
        opens.put("rel_waiting_payment", "WaitingPaymentActivity");
        opens.put("rel_no_secret", "QrCodePaymentActivity");
        opens.put("rel_add", "BuyableTicketActivity");
        opens.put("rel_special_card", "BuyableSpecialCardActivity");
        opens.put("tv_recharge_record", "MyVirtualTicketActivity");
        for (Map.Entry<String, String> button : opens.entrySet()) {
            AppDriver.click(wallet, button.getKey());
            // getNextStartedActivity removes the intent it returns, so each tap is matched with
            // its own started screen.
            String started = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
            assertTrue(button + " opened " + started, started.endsWith("." + button.getValue()));
        }
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() {
        Activity main = AppDriver.launchToMain();
        WalletDriver.openTab(main, "卡券包");
        View wallet = WalletDriver.page(main, "WalletPackageFragment");
        // This text appears only in the logged-out state.
        assertTrue(AppDriver.texts(wallet).toString(), AppDriver.texts(wallet).contains("默认卡包余额支付"));
        AppDriver.click(wallet, "rel_card_package_item");
        assertEquals("UserLoginActivity", AppDriver.followStarted(main).getClass().getSimpleName());
        // No unpaid-record query may be sent without a log-in.
        assertTrue(WalletDriver.backend().calls("pri/app/pay/queryEntrustFailRecord").isEmpty());
    }
}
