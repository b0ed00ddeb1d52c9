/*
 * Opens the notice list from the home page's notice bar and checks its adapter directly. The
 * checks cover the first page and its sticky-header ids, a second page fetched by onLoadMore, and
 * a tapped row whose detail page loads in a WebView.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.smbus.core.notice.view.BusNoticeActivity;
import com.zalroria.smbus.core.notice.view.BusNoticeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1: the home page's notice bar opens the paged notice list; a notice opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void noticesArePagedUnderDateHeadersAndOpenTheirPage() {
        Activity main = AppDriver.launchToMain();
        AppDriver.click(main, "v_notice_all");
        BusNoticeActivity notices = (BusNoticeActivity) AppDriver.followStarted(main);
        RecyclerView list = notices.findViewById(AppDriver.id("swipe_target"));
        BusNoticeAdapter adapter = (BusNoticeAdapter) list.getAdapter();
        assertEquals(10, adapter.getItemCount());
        // The pinned notice comes first, under no date; the rest by day, newest first.
        assertEquals("春节期间公交运营时间调整", adapter.getItem(0).title);
        // Header id 0 keeps the pinned notice under no date. Rows 1 and 2 share one day's id, and
        // row 3 starts another day.
        assertEquals(0L, adapter.getHeaderId(0));
        assertEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        assertNotEquals(adapter.getHeaderId(2), adapter.getHeaderId(3));

        notices.onLoadMore();
        AppDriver.wait(java.time.Duration.ofMillis(100));
        // Ten rows from the first page plus five from page 2 give 15. The second queryBusNotice
        // call carries pageNumber "2".
        assertEquals(15, adapter.getItemCount());
        assertEquals("2", AppDriver.backend().calls("pub/app/operate/queryBusNotice").get(1).param("pageNumber"));

        // Position 1 is the first notice after the pinned one. Its detail page URL must end in
        // web/notice/N2.
        AppDriver.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Activity detail = AppDriver.followStarted(notices);
        WebView page = detail.findViewById(AppDriver.id("wb_notice_content"));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("web/notice/N2"));
    }
}
