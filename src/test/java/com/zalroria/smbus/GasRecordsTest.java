/*
 * Creates a UnionPay refuel order through GasPayTest's helpers and closes its pay screen. It then
 * opens "加油记录" from the gas screen behind it (GasPayTest.gas, set by openGasPay in this same test)
 * and cancels the order from its code screen. The test checks the list texts, the cancel request's
 * order number and the stored order state.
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

/** I5: the gas screen's "加油记录" shows this month's refuel orders; a paying one can be cancelled from its code screen. */
@RunWith(RobolectricTestRunner.class)
public class GasRecordsTest {

    @Test
    public void recordsShowThePayingOrderWhichCanBeCancelled() {
        Activity pay = GasPayTest.openGasPay();
        CardsDriver.tap(pay.getWindow().getDecorView(), "¥100");
        CardsDriver.tap(pay.getWindow().getDecorView(), "银联支付");
        GasPayTest.pause();
        AppDriver.click(pay, "btn_recharge");
        // Finishing the pay screen leaves the gas screen in front for the records tap.
        pay.finish();
        AppDriver.settle();

        CardsDriver.tap(GasPayTest.gas.getWindow().getDecorView(), "加油记录");
        Activity records = AppDriver.followStarted(GasPayTest.gas);
        AppDriver.settle();
        View root = records.getWindow().getDecorView();
        // The records pager opens at index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) root.findViewById(AppDriver.id("vp_card_status_page"))).getCurrentItem());
        JsonObject order = AppDriver.backend().store.list("gasOrders").get(0);
        java.util.List<String> shown = AppDriver.texts(root);
        // The ¥100 order shows ¥10.00 saved and a "支付中" state, since UnionPay left it unpaid.
        assertTrue(shown.toString(), shown.contains("支付中") && shown.contains("92#汽油") && shown.contains("已省¥10.00"));

        CardsDriver.clickRow(root, "92#汽油");
        Activity code = AppDriver.followStarted(records);
        AppDriver.settle();
        assertTrue(AppDriver.texts(code).toString(), AppDriver.texts(code).contains(order.get("id").getAsString()));
        CardsDriver.tap(code.getWindow().getDecorView(), "取消订单");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        // The cancel request is sent only after the dialog's "确定", and carries the stored order's
        // id as orderNo.
        assertEquals(order.get("id").getAsString(), AppDriver.backend().calls("pri/app/refuel/cancelOrder").get(0).param("orderNo"));
        // After cancelling, the stored order's state reads 5.
        assertEquals(5, order.get("orderState").getAsInt());
    }
}
