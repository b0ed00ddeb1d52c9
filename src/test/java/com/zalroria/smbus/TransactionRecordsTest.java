/*
 * Opens the ride records from the my tab and checks, in one order, the month's list, the state
 * filter, a ride's detail and a ride pushed while the list is open. After the filter and after the
 * push, the test waits half a second for the list to reload. The pushed ride is a copy of ride R2
 * from the backend store, so it carries the same fields.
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

/** G6: the month's rides, filtered by state, a ride's detail, and a boarding pushed while the list is open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TransactionRecordsTest {

    @Test
    public void ridesOfTheMonthFilterOpenTheirDetailAndTakePushedRides() {
        Activity records = CardRecordsTest.openFromMyTab("tv_business_record");
        RecyclerView list = records.findViewById(AppDriver.id("swipe_target"));
        assertEquals(3, list.getAdapter().getItemCount());
        // The third ride is read after scrolling to position 2, on the small screen that @Config
        // sets.
        List<String> shown = AppDriver.textsScrolledTo(records.getWindow().getDecorView(), 2);
        assertTrue(shown.toString(), shown.containsAll(List.of("交易记录", "公交刷码", "全部", "2路", "0.90元", "卡包余额支付", "支付成功", "15路", "支付失败")));

        AppDriver.click(records, "rel_status");
        WalletDriver.tapInPopup("待支付");
        AppDriver.wait(java.time.Duration.ofMillis(500));
        assertEquals(2, list.getAdapter().getItemCount());
        // reduce((a, b) -> b) keeps the last recorded query, the one the filter made; choosing 待支付
        // sends state 2.
        assertEquals("2", WalletDriver.backend().calls("pri/trade/queryBusFeeRecord").stream().reduce((a, b) -> b).get().param("state"));

        WalletDriver.tapRow(records, "15路");
        Activity detail = AppDriver.followStarted(records);
        assertTrue(WalletDriver.shown(detail), AppDriver.texts(detail).containsAll(List.of("待补缴", "15路", "BR0003", "人民广场")));
        // No text starting with 1970 means no time was formatted from a zero or missing timestamp.
        assertTrue(WalletDriver.shown(detail), AppDriver.texts(detail).stream().noneMatch(t -> t.startsWith("1970")));

        // deepCopy leaves the stored R2 unchanged; the copy gets a new id, order number and line,
        // and the current time as its boarding time.
        JsonObject ride = WalletDriver.byId("busRides", "id", "R2").deepCopy();
        ride.addProperty("id", "R99");
        ride.addProperty("orderNo", "BR0099");
        ride.addProperty("lineCode", "15路");
        ride.addProperty("enterTime", System.currentTimeMillis());
        WalletDriver.pushRide(ride);
        AppDriver.wait(java.time.Duration.ofMillis(500));
        // The pushed ride joins the filtered list without a manual refresh.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
