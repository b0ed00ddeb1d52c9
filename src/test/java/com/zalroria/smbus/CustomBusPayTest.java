/*
 * Tests paying for, and cancelling, a booked custom-bus order on the pay screen reached through
 * CustomBusFlow.bookToPay. Each test reads the order number from the pay screen's intent, then
 * checks the stored order and rider after each step. The first test tries WeChat pay and then
 * balance pay on the same screen, so the second payment needs the screen to still be open after
 * the first.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

import stubserver.Call;

/** J5: paying a booked order (other channels are billing and leave it unpaid; the balance pays), or cancelling it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CustomBusPayTest {

    @Test
    public void weChatLeavesTheOrderUnpaidAndTheBalancePaysIt() {
        // Books a day three days ahead and lands on the pay screen.
        Activity pay = CustomBusFlow.bookToPay(CustomBusFlow.home(), LocalDate.now().plusDays(3));
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        long balance = CustomBusFlow.rider().get("balance").getAsLong();

        CustomBusFlow.tapRow(pay, "微信支付");
        AppDriver.click(pay, "tv_commit");
        List<Call> pays = AppDriver.backend().calls("pri/app/route/pay");
        assertEquals("1", pays.get(0).param("paymentType"));
        // After the WeChat request the stored order keeps state 1 and the screen stays open, so
        // the same screen is reused for the balance payment.
        assertEquals(1, CustomBusFlow.order(orderNo).get("orderState").getAsInt());
        assertFalse(pay.isFinishing());

        CustomBusFlow.tapRow(pay, "卡包余额支付");
        AppDriver.click(pay, "tv_commit");
        // Balance payment takes effect only after the confirmation dialog's submit button.
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_order_dialog_submit");
        JsonObject order = CustomBusFlow.order(orderNo);
        assertEquals(3, order.get("orderState").getAsInt());
        // Paying from the balance lowers the stored balance by exactly 500.
        assertEquals(balance - 500, CustomBusFlow.rider().get("balance").getAsLong());
        // After a successful payment, the detail screen is started from the pay screen.
        Activity detail = AppDriver.followStarted(pay);
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(List.of("预订成功", orderNo, "卡包余额支付")));
    }

    @Test
    public void cancellingAnUnpaidOrderShowsItCancelled() {
        Activity pay = CustomBusFlow.bookToPay(CustomBusFlow.home(), LocalDate.now().plusDays(4));
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        // The toolbar's right action opens the dialog. Pressing its btn_order_dialog_cancel is
        // what cancels the order: the stored state becomes -2 and a detail screen opens.
        AppDriver.click(pay, "tv_toolbar_right");
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_order_dialog_cancel");
        assertEquals(-2, CustomBusFlow.order(orderNo).get("orderState").getAsInt());
        Activity detail = AppDriver.followStarted(pay);
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("订单取消"));
    }
}
