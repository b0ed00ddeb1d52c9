/*
 * Opens two screens from the mine tab of a logged-in main screen and checks what they list. The
 * first is the card-purchase records, paged ten at a time, with one order's detail. The second is
 * the vouchers, sorted into unused, used and expired tabs. The fixed 360 by 640 dp screen decides
 * which views are on screen, and the voucher rule checks depend on that. openFromMyTab waits half
 * a second so the first page has loaded before a case reads it.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** G3: card-purchase records, paged, and one order's detail; G4: the voucher tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CardRecordsTest {

    static Activity openFromMyTab(String button) {
        Activity main = WalletDriver.loggedInMain();
        WalletDriver.openTab(main, "我的");
        AppDriver.click(WalletDriver.page(main, "UserCenterFragment"), button);
        Activity opened = AppDriver.followStarted(main);
        AppDriver.wait(java.time.Duration.ofMillis(500));
        return opened;
    }

    @Test
    public void cardRecordsPageInNewestFirstAndOpenTheirDetail() {
        Activity records = openFromMyTab("tv_recharge_record");
        RecyclerView list = records.findViewById(AppDriver.id("swipe_target"));
        // The first page holds ten orders.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SwipeToLoadLayout) records.findViewById(AppDriver.id("layout_swipe_to_load"))).setLoadingMore(true);
        AppDriver.wait(java.time.Duration.ofMillis(500));
        // The second page adds two orders: 10 + 2 = 12.
        assertEquals(12, list.getAdapter().getItemCount());
        // The second ticketOrder call asks for page 2.
        assertEquals("2", WalletDriver.backend().calls("pri/trade/ticketOrder").get(1).param("pageNumber"));

        List<String> shown = AppDriver.texts(records);
        assertTrue(shown.toString(), shown.containsAll(List.of("60.00元", "实付54.00元", "卡包余额支付", "普通月票")));
        // The row showing a paid amount of 54.00 is order TO0012, whose detail is checked below.
        WalletDriver.tapRow(records, "实付54.00元");
        Activity detail = AppDriver.followStarted(records);
        // The expected yyyy-MM month is formatted from TO0012's stored payTime in the run's
        // default time zone.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(
                WalletDriver.byId("ticketOrders", "orderNo", "TO0012").get("payTime").getAsLong()));
        assertTrue(WalletDriver.shown(detail), AppDriver.texts(detail).containsAll(
                List.of("TO0012", "60.00元", "54.00元", "卡包余额支付", "普通月票", "专营期", month)));
    }

    @Test
    public void vouchersAreSortedIntoUnusedUsedAndExpiredTabs() {
        Activity vouchers = openFromMyTab("tv_my_voucher");
        List<String> unused = AppDriver.texts(vouchers);
        assertTrue(unused.toString(), unused.containsAll(List.of("未使用", "已使用", "已过期", "乘车立减券", "新人乘车券")));
        // Used and expired vouchers are absent from the unused tab.
        assertTrue(unused.toString(), !unused.contains("周末出行券") && !unused.contains("春节乘车券"));
        android.view.View rule1 = AppDriver.findText(vouchers.getWindow().getDecorView(), "每次乘车抵扣1元");
        android.view.View rule2 = AppDriver.findText(vouchers.getWindow().getDecorView(), "限1路使用");
        // getGlobalVisibleRect returns false for a view not visible on screen, so both rules start
        // folded.
        assertTrue("rules folded", !rule1.getGlobalVisibleRect(new android.graphics.Rect()) && !rule2.getGlobalVisibleRect(new android.graphics.Rect()));
        AppDriver.tapRow(vouchers.getWindow().getDecorView(), "使用规则");
        // After the tap the two visibility results differ, so exactly one of the two rules is
        // visible.
        assertTrue("one rule unfolded", rule1.getGlobalVisibleRect(new android.graphics.Rect()) != rule2.getGlobalVisibleRect(new android.graphics.Rect()));
        WalletDriver.tapRow(vouchers, "已使用");
        // Half a second lets the tab's voucher request finish before its list is read.
        AppDriver.wait(java.time.Duration.ofMillis(500));
        assertTrue(WalletDriver.shown(vouchers), AppDriver.texts(vouchers).contains("周末出行券"));
        WalletDriver.tapRow(vouchers, "已过期");
        AppDriver.wait(java.time.Duration.ofMillis(500));
        assertTrue(WalletDriver.shown(vouchers), AppDriver.texts(vouchers).contains("春节乘车券"));
        // reduce keeping b yields the last queryPageCoupon call, which for the expired tab has
        // condition 3.
        assertEquals("3", WalletDriver.backend().calls("pri/app/coupon/queryPageCoupon").stream()
                .reduce((a, b) -> b).get().param("condition"));
    }
}
