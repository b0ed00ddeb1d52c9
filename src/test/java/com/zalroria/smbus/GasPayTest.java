/*
 * Tests refuelling payment on the pay screen reached by openGasPay. openGasPay logs in, opens the
 * gas screen through AppDriver.menuMoreIntent, taps the station row's submit and returns the
 * started pay activity. The gas screen is kept in the static gas field so that this class and
 * GasRecordsTest can reach the screen behind the pay activity. The store keeps money in hundredths
 * of a yuan: ¥200 is stored as 20000, and paying ¥90.00 out of 50000 leaves 41000.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** I2: refuelling at a gas station, paid from the balance, and its station code. */
@RunWith(RobolectricTestRunner.class)
public class GasPayTest {

    /**
     * Overwritten by each openGasPay call, so it always holds the most recently opened gas screen.
     */
    static Activity gas;

    static JsonObject user() {
        // Always the first stored user. Tests change it in place with addProperty.
        return AppDriver.backend().store.list("users").get(0);
    }

    /** Logged in, on the gas screen (from MenuMoreActivity's entry), then "我要加油" at the nearest station. */
    static Activity openGasPay() {
        Activity main = AppDriver.launchToMain();
        if (!com.zalroria.smbus.core.usercenter.entity.UserInfo.getInstance().isLogIn()) {
            AppDriver.logInFromMain(main);
        }
        gas = AppDriver.start(AppDriver.menuMoreIntent(main, R.string.menu_gas_up));
        AppDriver.grantRequested(gas);
        // Taps btn_submit in the "列东加油站" row, the station GasStationsTest finds nearest.
        CardsDriver.clickInRow(gas.getWindow().getDecorView(), "列东加油站", "btn_submit");
        return AppDriver.followStarted(gas);
    }

    static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void presetAmountWithRecommendedCouponPaidFromBalance() {
        // Both balance fields are raised so that the ¥90.00 balance payment can go through.
        user().addProperty("balance", 50000);
        user().addProperty("availBalance", 50000);
        Activity pay = openGasPay();
        View root = pay.getWindow().getDecorView();
        AppDriver.click(pay, "btn_recharge");
        // With no amount chosen, the pay button only shows a toast.
        CardsDriver.assertToast(pay, "请输入加油金额");

        CardsDriver.tap(root, "¥100");
        java.util.List<String> shown = AppDriver.texts(pay);
        // ¥100 less the recommended coupon shows ¥90.00 to pay.
        assertTrue(shown.toString(), shown.contains("实付 ¥90.00") && shown.contains("卡包余额支付"));

        pause(); // the pay button takes one tap a second (throttleFirst on real time)
        AppDriver.click(pay, "btn_recharge");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确认");
        // Gives the payment request time to finish before the store is read.
        AppDriver.wait(Duration.ofMillis(500));
        // 50000 less 9000 paid leaves 41000.
        assertEquals(41000, user().get("balance").getAsLong());
        Activity qr = AppDriver.followStarted(pay);
        assertEquals("GasQRActivity", qr.getClass().getSimpleName());
        AppDriver.settle();
        JsonObject order = AppDriver.backend().store.list("gasOrders").get(0);
        assertEquals(1, order.get("orderState").getAsInt());
        java.util.List<String> code = AppDriver.texts(qr);
        assertTrue(code.toString(), code.contains(order.get("id").getAsString()) && code.contains("90.00元")
                && code.contains("获得 15 元优惠券"));

        // "查看卡券" opens the card wallet and closes the gas screen behind (message 6001)
        CardsDriver.tap(qr.getWindow().getDecorView(), "查看卡券");
        assertTrue(gas.isFinishing());
    }

    @Test
    public void unionPayLeavesTheOrderPaying() {
        Activity pay = openGasPay();
        // Read before paying, so the final check shows the balance was not touched.
        long balance = user().get("balance").getAsLong();
        CardsDriver.tap(pay.getWindow().getDecorView(), "¥200");
        CardsDriver.tap(pay.getWindow().getDecorView(), "银联支付");
        pause();
        AppDriver.click(pay, "btn_recharge");
        // The last stored gas order is the one this test just created.
        JsonObject order = AppDriver.backend().store.list("gasOrders").get(AppDriver.backend().store.list("gasOrders").size() - 1);
        assertEquals("5", AppDriver.backend().calls("pri/app/refuel/refueling").get(AppDriver.backend().calls("pri/app/refuel/refueling").size() - 1).param("paymentType"));
        assertEquals(0, order.get("orderState").getAsInt());
        // The order keeps the full ¥200 as 20000, and its state stays 0 after the UnionPay
        // request.
        assertEquals(20000, order.get("amount").getAsLong());
        assertEquals(balance, user().get("balance").getAsLong());
    }

    @Test
    public void couponChosenInTheVoucherList() {
        Activity pay = openGasPay();
        View root = pay.getWindow().getDecorView();
        CardsDriver.tap(root, "¥300");
        // ¥300 less the 40 of the recommended coupon gives ¥260.00.
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("实付 ¥260.00"));
        CardsDriver.tap(root, "优惠券");
        Activity vouchers = AppDriver.followStarted(pay);
        AppDriver.settle();
        View list = vouchers.getWindow().getDecorView();
        CardsDriver.tap(list, "加油满300减40"); // the recommended one, off
        // With the coupon deselected, the list shows a 0.00 discount.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("0.00"));
        AppDriver.click(vouchers, "btn_recharge");
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(vouchers);
        assertTrue(vouchers.isFinishing());
        // The shadow does not hand the voucher screen's result to the pay screen by itself.
        // receiveResult passes on its result code and intent so that the pay screen recalculates.
        org.robolectric.Shadows.shadowOf(pay).receiveResult(vouchers.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.settle();
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("实付 ¥300.00"));
        // The last fee request sends an empty coupondIds, which is why the full ¥300.00 is shown.
        assertEquals("", AppDriver.backend().calls("pri/app/refuel/calcFee").get(AppDriver.backend().calls("pri/app/refuel/calcFee").size() - 1).param("coupondIds"));
    }
}
