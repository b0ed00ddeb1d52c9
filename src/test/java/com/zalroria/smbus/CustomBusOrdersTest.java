/*
 * Robolectric tests that drive the custom-bus order screens from the home screen and check two
 * things: the text each screen shows, and the requests recorded by the backend behind AppDriver.
 * Every test starts from orders(). Each later step follows the activity started by the one before,
 * so the click order must match the screen stack. The live-bus tests read the map overlays, and
 * read marker icons by reflection, to tell which stop carries which mark. The refund test compares
 * the stored rider balance and order fields before and after a refund.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmap;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubserver.Call;

/** J6 orders by tab, J7 order detail, J8 refunding picked days and the refund records, J11 the bus live. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CustomBusOrdersTest {

    /**
     * Returns the order-list activity. Every test in the class begins here, so changing how the
     * home reaches the order list changes all of them.
     */
    private static Activity orders() {
        Activity home = CustomBusFlow.home();
        AppDriver.click(home, "tv_order");
        return AppDriver.followStarted(home);
    }

    @Test
    public void ordersAreListedByTab() {
        Activity orders = orders();
        // Page 0 holds orders of both lines. The "已完成" tab below is read from page 2 after its tab
        // is clicked.
        View page = CustomBusFlow.orderPage(orders, 0);
        // the last orders lie below a phone's window: the user scrolls down to them
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(AppDriver.id("swipe_target"));
        // Scrolls to the adapter's last position so that rows below the fixed 360x640dp window are
        // also collected. The list must already have its adapter set.
        List<String> all = AppDriver.textsScrolledTo(page, list.getAdapter().getItemCount() - 1);
        assertTrue(all.toString(), all.containsAll(List.of("定制1号线", "定制2号线", "可使用", "已完成", "共3天")));
        AppDriver.clickText(orders.getWindow().getDecorView(), "已完成");
        // Takes the last orderList call because an earlier one was made when the page opened.
        // Clicking the tab issues the new request whose params are checked.
        List<Call> calls = AppDriver.backend().calls("pri/app/route/orderList");
        assertEquals("2", calls.get(calls.size() - 1).param("orderState"));
        assertEquals("7", calls.get(calls.size() - 1).param("lineType"));
        List<String> done = AppDriver.texts(CustomBusFlow.orderPage(orders, 2));
        assertTrue(done.toString(), done.containsAll(List.of("定制1号线", "已完成", "共2天")));
        // Shows that the tab filters rather than appends: a usable order must not appear among the
        // completed ones.
        assertFalse(done.toString(), done.contains("可使用"));
    }

    @Test
    public void detailOfATripUnderWayLeadsToTheLiveBus() {
        Activity orders = orders();
        CustomBusFlow.tapRow(CustomBusFlow.orderPage(orders, 0), "定制2号线");
        Activity detail = AppDriver.followStarted(orders);
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("预订成功", "定制2号线", "高新园区", "滨江公园", "CB0003")));
        // The detail screen asks for the order's place by id, so the first orderPlace call carries
        // the tapped order's id.
        assertEquals("CB0003", AppDriver.backend().calls("pri/app/route/orderPlace").get(0).param("orderId"));
        // The location row is the entry to the live map, which the next step opens.
        assertEquals(View.VISIBLE, detail.findViewById(AppDriver.id("rel_location")).getVisibility());

        AppDriver.click(detail, "rel_location");
        Activity live = AppDriver.followStarted(detail);
        // The trip id sent with the track request is kept so that the state request can be checked
        // against the same trip.
        String itemId = AppDriver.backend().calls("pri/app/route/getMapTrack").get(0).param("itemId");
        // The state request can arrive after the screen opens, so the test idles until one is
        // recorded, then settles before reading its params.
        Rx.idleUntil(() -> !AppDriver.backend().calls("pri/app/route/getItemState").isEmpty());
        AppDriver.settle();
        assertEquals(itemId, AppDriver.backend().calls("pri/app/route/getItemState").get(0).param("itemId"));
        texts = AppDriver.texts(live);
        assertTrue(texts.toString(), texts.containsAll(List.of("已发车", "定制2号线", "座位号 1", "闽G·D1002")));
        List<Object> map = CustomBusFlow.mapOverlays(live);
        // Only one route line is drawn for the trip.
        assertEquals(1, CustomBusFlow.count(map, Polyline.class));
        // three stops, the boarding and alighting marks, and the bus
        assertEquals(6, CustomBusFlow.count(map, Marker.class));
    }

    /** On the live bus map the rider's boarding stop carries the "up" mark and the alighting stop the "down" mark. */
    @Test
    public void liveBusMapMarksBoardingWithUpAndAlightingWithDown() {
        Activity orders = orders();
        CustomBusFlow.tapRow(CustomBusFlow.orderPage(orders, 0), "定制2号线");
        Activity detail = AppDriver.followStarted(orders);
        AppDriver.click(detail, "rel_location");
        Activity live = AppDriver.followStarted(detail);
        // Waits for all six markers. Reading the overlays earlier could find a stop without its
        // marks.
        Rx.idleUntil(() -> CustomBusFlow.count(CustomBusFlow.mapOverlays(live), Marker.class) >= 6);
        List<Object> map = CustomBusFlow.mapOverlays(live);
        // order CB0003 boards at 高新园区 and alights at 滨江公园
        String boarding = namedMark(map, 26.249, 117.615);
        assertTrue(boarding, boarding.contains("drawable/ic_cb_map_up"));
        String alighting = namedMark(map, 26.258, 117.645);
        assertTrue(alighting, alighting.contains("drawable/ic_cb_map_down"));
    }

    /**
     * What the icon of the mark under a stop's name shows: of the markers at the stop, the one whose icon also
     * holds the name (the tallest), as the graphics stand-in describes what was drawn into it.
     */
    private static String namedMark(List<Object> map, double lat, double lng) {
        // Starts as null so the first matching marker is taken. A later one replaces it only when
        // strictly taller, so on a height tie the earlier overlay wins.
        Bitmap tallest = null;
        for (Object overlay : map) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition().latitude == lat
                    && ((Marker) overlay).getPosition().longitude == lng) {
                Bitmap icon = icon((Marker) overlay);
                if (tallest == null || icon.getHeight() > tallest.getHeight()) {
                    tallest = icon;
                }
            }
        }
        // Fails with the coordinates when no marker sits at the stop, instead of passing null to
        // visualize.
        assertTrue("no marker at " + lat + "," + lng, tallest != null);
        // visualize returns a text description of the bitmap, which the caller searches for the
        // drawable name.
        return ShadowBitmap.visualize(tallest);
    }

    /** The image a marker was given (the map stand-in keeps the snapshot of the marker's view). */
    private static Bitmap icon(Marker marker) {
        try {
            // Reads Marker's private "icon" field, then a "bitmap" field of the object it holds.
            // If either name is absent, the lookup throws and the test fails.
            java.lang.reflect.Field iconField = Marker.class.getDeclaredField("icon");
            iconField.setAccessible(true);
            Object descriptor = iconField.get(marker);
            java.lang.reflect.Field bitmapField = descriptor.getClass().getDeclaredField("bitmap");
            bitmapField.setAccessible(true);
            return (Bitmap) bitmapField.get(descriptor);
        } catch (ReflectiveOperationException e) {
            // Reflection errors become assertion failures carrying the cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void pickedDaysAreRefundedToTheBalanceAndRecorded() {
        // Reads the balance before the refund so that the later check can add the refunded amount
        // to it.
        long balance = CustomBusFlow.rider().get("balance").getAsLong();
        Activity orders = orders();
        // After switching to the "可使用" tab, the row is looked for on page 1.
        AppDriver.clickText(orders.getWindow().getDecorView(), "可使用");
        CustomBusFlow.tapRow(CustomBusFlow.orderPage(orders, 1), "定制1号线");
        Activity detail = AppDriver.followStarted(orders);
        assertTrue(AppDriver.texts(detail).contains("预订成功"));
        AppDriver.click(detail, "tv_refund_apply");
        Activity refund = AppDriver.followStarted(detail);
        // The refund calendar row is found by day of month plus "日": a day of 17 gives "17日". The
        // refund request must carry the same date in yyyy-MM-dd form.
        LocalDate day = LocalDate.now().plusDays(2);
        CustomBusFlow.tapRow(refund, day.getDayOfMonth() + "日");
        // One picked day gives one ticket.
        assertTrue(AppDriver.texts(refund).contains("已选中1张票"));
        AppDriver.click(refund, "btn_commit");
        assertEquals(day.format(DateTimeFormatter.ISO_LOCAL_DATE),
                AppDriver.backend().calls("pri/app/route/refund").get(0).param("date"));
        // The refund completes only after the dialog's button is pressed, and then the refund
        // screen finishes.
        AppDriver.clickInDialog(AppDriver.latestDialog(), "tv_btn");
        assertTrue(refund.isFinishing());
        // One refunded day adds 500 to the stored balance. The records screen later shows the same
        // refund as 5.00元.
        assertEquals(balance + 500, CustomBusFlow.rider().get("balance").getAsLong());
        assertEquals(1, CustomBusFlow.order("CB0002").get("refundState").getAsInt());

        // Closing the detail returns to the orders activity, whose view the next tab click uses.
        detail.finish();
        AppDriver.clickText(orders.getWindow().getDecorView(), "退票订单");
        // Page 3 is the page of the "退票订单" tab.
        CustomBusFlow.tapRow(CustomBusFlow.orderPage(orders, 3), "定制1号线");
        Activity refunded = AppDriver.followStarted(orders);
        assertTrue(AppDriver.texts(refunded).toString(), AppDriver.texts(refunded).contains("部分退票"));
        AppDriver.click(refunded, "tv_refund_record");
        Activity records = AppDriver.followStarted(refunded);
        assertTrue(AppDriver.texts(records).toString(), AppDriver.texts(records).containsAll(List.of("您有1笔退票记录，共5.00元", "1天")));
    }
}
