/*
 * Tests the recharge screen against the stub backend, where no payment is ever really made.
 * openRecharge walks from the logged-in main screen through the 卡券包 tab to the recharge activity.
 * pay picks an amount and a channel, taps recharge, checks that exactly one order was recorded and
 * returns it. WeChat replies are simulated with weChatAnswers and a real-time wait, after which
 * the app starts the result screen. The @Before step appends a balance channel to the shared
 * recharge info, and the balance assertions check that no order credits the user.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** G2: recharge through the payment apps (billing: nothing is paid) and its result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RechargeTest {

    /** The info also offers the balance (账户支付), last; the app caches the info once per JVM, so every test here sees it. */
    @Before
    public void offerTheBalanceToo() {
        // The channels array is edited in place in the store, so the app reads the change when it
        // next fetches the info.
        JsonArray channels = WalletDriver.backend().store.object("rechargeInfo").getAsJsonArray("channels");
        // The channel is only appended when the last one is not already type 7, so @Before running
        // again in the same JVM adds no duplicate.
        if (channels.get(channels.size() - 1).getAsJsonObject().get("type").getAsInt() != 7) {
            JsonObject account = new JsonObject();
            account.addProperty("type", 7);
            account.addProperty("name", "账户支付");
            account.addProperty("percent", 100);
            channels.add(account);
        }
    }

    static Activity openRecharge() {
        Activity main = WalletDriver.loggedInMain();
        WalletDriver.openTab(main, "卡券包");
        // The recharge screen is reached through the card-package item on the wallet page.
        AppDriver.click(WalletDriver.page(main, "WalletPackageFragment"), "rel_card_package_item");
        Activity recharge = AppDriver.followStarted(main);
        // A one-second wait lets the screen load its recharge info and lists before the tests read
        // them.
        AppDriver.wait(Duration.ofSeconds(1));
        return recharge;
    }

    static JsonObject pay(Activity recharge, String amount, String channel) {
        WalletDriver.tapRow(recharge, amount);
        WalletDriver.tapRow(recharge, channel);
        int before = WalletDriver.list("rechargeOrders").size();
        AppDriver.click(recharge, "btn_recharge");
        // Each tap on recharge must create exactly one order, which is then taken as the last one
        // in the store.
        assertEquals(before + 1, WalletDriver.list("rechargeOrders").size());
        return WalletDriver.last("rechargeOrders");
    }

    @Test
    public void aWeChatRechargeStaysUnpaidAndTheResultScreenShowsItWaiting() {
        Activity recharge = openRecharge();
        assertTrue(WalletDriver.shown(recharge), AppDriver.texts(recharge).containsAll(
                List.of("100.00元", "售价99.00元", "支付宝支付", "微信支付", "银联支付", "50")));
        JsonObject order = pay(recharge, "100.00元", "微信支付");
        // Amounts are in fen: 10000 is the 100.00元 face value and 9900 the 99.00元 price shown as
        // 售价; WeChat is recorded as paymentType 1.
        assertEquals(10000, order.get("amount").getAsInt());
        assertEquals(9900, order.get("amountPayable").getAsInt());
        assertEquals(1, order.get("paymentType").getAsInt());

        String orderNo = order.get("orderNo").getAsString();
        // Answer 0 is a WeChat success; the -2 used in a later test ends in 交易取消.
        WalletDriver.weChatAnswers(orderNo, 0);
        // Waits 2.5 s of real time, after which the result screen is expected to have been started
        // and the recharge screen finished.
        WalletDriver.waitReal(2500);
        Activity result = AppDriver.followStarted(recharge);
        assertTrue(recharge.isFinishing());
        List<String> shown = AppDriver.texts(result);
        // The result screen lists 支付中, the order number, channel, amounts and the buy time in the
        // app's own getTime16 format; the list is the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("支付中", orderNo, "微信支付", "100.00元", "99.00元", "50.00元",
                com.zalroria.utilsmodule.util.TimeUtils.getTime16(order.get("buyTime").getAsLong()))));
        // The balance stays at 5000 fen, so the unpaid order credited nothing.
        assertEquals(5000, WalletDriver.user().get("balance").getAsInt());
    }

    @Test
    public void onlyTheBalanceRowShowsTheBalanceAndARechargeThatOpensRecharge() {
        Activity recharge = openRecharge();
        ViewGroup rows = recharge.findViewById(AppDriver.id("rv_pay_methods"));
        // Four rows: the three payment apps plus the 账户支付 channel added in @Before.
        assertEquals(4, rows.getChildCount());
        // The expected balance text, formatted by the app's money helper from the user's
        // availBalance.
        String balance = com.zalroria.utilsmodule.util.MoneyUtils.getMoneyStringInChinese(WalletDriver.user().get("availBalance").getAsLong());
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> row = AppDriver.texts(rows.getChildAt(i));
            boolean account = row.contains("账户支付");
            // The 充值 link and the balance text must appear together, and only on the 账户支付 row.
            assertEquals(row.toString(), account, row.contains("充值"));
            assertEquals(row.toString(), account, row.contains(balance));
        }
        AppDriver.clickText(rows, "充值");
        Activity next = AppDriver.followStarted(recharge);
        assertEquals("RechargeActivity", next.getClass().getSimpleName());
        // getIntExtra defaults to 0, so a missing rechargeFrom extra also fails the check for 401.
        assertEquals(401, next.getIntent().getIntExtra("rechargeFrom", 0));
    }

    @Test
    public void alipayAndCancelledAndTimedOutPaymentsShowTheirMessages() {
        Activity recharge = openRecharge();
        // Without the UnionPay app, its tip asks to install it or pay directly.
        pay(recharge, "10.00元", "银联支付");
        List<String> tip = AppDriver.texts(WalletDriver.showingDialog());
        assertTrue(tip.toString(), tip.containsAll(List.of("尚未安装云闪付，是否安装？", "安装", "直接付款")));
        AppDriver.latestDialog().dismiss();
        pay(recharge, "10.00元", "支付宝支付");
        // The Alipay attempt must show its failure message within half a second of real time.
        WalletDriver.waitReal(500);
        assertTrue(WalletDriver.shown(recharge), AppDriver.texts(recharge).contains("支付失败，失败原因：支付宝支付失败。"));

        JsonObject cancelled = pay(recharge, "20.00元", "微信支付");
        WalletDriver.weChatAnswers(cancelled.get("orderNo").getAsString(), -2);
        assertTrue(WalletDriver.shown(recharge), AppDriver.texts(recharge).contains("交易取消"));

        // An order nobody paid within 15 minutes has failed.
        JsonObject late = pay(recharge, "50.00元", "微信支付");
        // Setting buyTime back 16 minutes puts the order past the 15-minute limit, so even a
        // successful WeChat answer leads to 购买失败 on the result screen.
        late.addProperty("buyTime", System.currentTimeMillis() - Duration.ofMinutes(16).toMillis());
        WalletDriver.weChatAnswers(late.get("orderNo").getAsString(), 0);
        WalletDriver.waitReal(2500);
        Activity result = AppDriver.followStarted(recharge);
        assertTrue(WalletDriver.shown(result), AppDriver.texts(result).contains("购买失败"));
        // The failed order credits nothing either.
        assertEquals(5000, WalletDriver.user().get("balance").getAsInt());
    }

    @Test
    public void aResultLookupThatFailsShowsTheServersMessage() {
        Activity recharge = openRecharge();
        JsonObject order = pay(recharge, "100.00元", "微信支付");
        WalletDriver.weChatAnswers(order.get("orderNo").getAsString(), 0);
        WalletDriver.waitReal(2500);
        // The server no longer finds the order when the result screen asks for it.
        WalletDriver.backend().store.remove("rechargeOrders", order);
        Activity result = AppDriver.followStarted(recharge);
        assertTrue(WalletDriver.shown(result), AppDriver.texts(result).contains("记录不存在"));
    }
}
