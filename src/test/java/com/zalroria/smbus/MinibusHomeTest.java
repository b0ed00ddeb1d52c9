package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zalroria.smbus.core.microbus.view.MbsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** L1 home map, L2 places, L3 lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MinibusHomeTest {

    /**
     * The server sends line MB02 (软件园二期⇀会展中心) without remarks. Set before any test opens the minibus
     * home, as the app fetches the lines once a run.
     */
    @BeforeClass
    public static void aLineWithoutRemarks() {
        for (JsonObject line : AppDriver.backend().store.list("mbsLines")) {
            if (line.get("lineId").getAsInt() == 12) {
                line.add("remarks", JsonNull.INSTANCE);
            }
        }
    }

    /** 软件园片区's stations span 3 km north to south: fitted to the map under the panels, they stay shown (zoom 12 or more). */
    @Test
    public void homeShowsZonesAndStationsAndBothEndsArePickedOnTheMap() {
        Activity main = AppDriver.launchToMain();
        Activity mbs = Minibus.open(main);
        AMap map = Minibus.map(Minibus.home(mbs));
        map.moveCamera(CameraUpdateFactory.zoomTo(10));
        AppDriver.settle();
        assertEquals(List.of("软件园片区", "集美片区", "世遗片区"), Minibus.shown(map));
        Minibus.tapMarker(mbs, "软件园片区");
        assertTrue(Minibus.shown(map).toString(), Minibus.shown(map).containsAll(List.of("软件园三期", "观音山", "会展中心")));
        Minibus.pickOnMap(mbs, "软件园三期");
        assertEquals(Minibus.shown(map).toString(), 1, Collections.frequency(Minibus.shown(map), "软件园三期"));
        Minibus.pickOnMap(mbs, "会展中心");
        assertEquals(List.of("软件园三期", "起终点互换", "会展中心"), AppDriver.texts(Minibus.home(mbs)).subList(0, 3));
        assertTrue(Minibus.shown(map).toString(), Minibus.shown(map).containsAll(List.of("软件园三期", "会展中心")));
        Minibus.open(main);
        assertEquals(1, AppDriver.backend().calls("pub/app/lineStation/getAllLineStation").size());
    }

    @Test
    public void placesAreFoundByKeywordWithinTheStartsZoneAndRemembered() {
        Activity main = AppDriver.launchToMain();
        Activity mbs = Minibus.open(main);
        Minibus.pick(mbs, "tv_start_station", "观音", "观音山");
        AppDriver.click(Minibus.home(mbs), "tv_end_station");
        Activity search = AppDriver.followStarted(mbs);
        Minibus.frame();
        List<String> shown = AppDriver.texts(search);
        assertTrue(shown.toString(), shown.containsAll(List.of("软件园三期", "会展中心", "软件园二期", "观音山")));
        assertFalse(shown.toString(), shown.contains("集美学村"));
        AppDriver.type(search, "et_search_view", "集美");
        Minibus.frame();
        assertEquals(List.of("集美", "观音山", "清空历史记录", "更多历史记录"), AppDriver.texts(search));
    }

    @Test
    public void allLinesListAndAPickedLineNarrowsThePlaces() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        Activity mbs = Minibus.open(main);
        AppDriver.click(Minibus.home(mbs), "tv_frequently_schedule");
        assertTrue(AppDriver.texts(AppDriver.followStarted(mbs)).contains("暂无记录"));
        assertEquals(1, AppDriver.backend().calls("pri/app/schedule/queryCommonLines").size());
        AppDriver.click(Minibus.home(mbs), "tv_all_schedule_line");
        Activity lines = AppDriver.followStarted(mbs);
        Minibus.frame();
        assertTrue(AppDriver.texts(lines).containsAll(List.of("软件园三期⇀会展中心", "软件园二期⇀会展中心")));
        // MB02 has no remarks: its row says so, and its own button picks it.
        View row = (View) AppDriver.findText(lines.getWindow().getDecorView(), "软件园二期⇀会展中心").getParent();
        assertEquals(List.of("线路", "软件园二期⇀会展中心", "暂无数据", "立即拼车"), AppDriver.texts(row));
        AppDriver.click(row, "btn_order");
        Minibus.returnResult(mbs, lines);
        assertTrue(AppDriver.texts(mbs).contains("软件园二期站⇀会展中心站"));
        AppDriver.click(Minibus.home(mbs), "tv_start_station");
        Activity search = AppDriver.followStarted(mbs);
        Minibus.frame();
        assertEquals(List.of("软件园二期", "观音山", "会展中心", "更多历史记录"), AppDriver.texts(search));
    }

    /** The order bar follows the server's pending orders: once it lists none, the home shown again drops the old count. */
    @Test
    public void thePendingCountGoesOnceTheServerListsNoOrder() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        ActivityController<MbsActivity> home = Robolectric.buildActivity(MbsActivity.class, new Intent(main, MbsActivity.class));
        pendingQueried(home::setup);
        Activity mbs = home.get();
        Minibus.map(Minibus.home(mbs)).moveCamera(CameraUpdateFactory.zoomTo(10));
        AppDriver.settle();
        Minibus.tapMarker(mbs, "软件园片区");
        Minibus.pickOnMap(mbs, "软件园三期");
        Minibus.pickOnMap(mbs, "会展中心");
        Activity order = Minibus.next(mbs);
        Minibus.book(order);
        JsonObject booked = Minibus.orders().get(Minibus.orders().size() - 1);
        // The order screen covered the home; back on it, the order is counted.
        home.pause().stop();
        pendingQueried(() -> home.restart().resume());
        assertTrue(AppDriver.texts(mbs).toString(), AppDriver.texts(mbs).contains("您有1个待出行"));
        // The rider cancels the order on its screen and comes back to the home.
        home.pause().stop();
        AppDriver.click(order, "tv_toolbar_right");
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_order_dialog_submit");
        pendingQueried(() -> home.restart().resume());
        assertFalse(AppDriver.texts(mbs).toString(), AppDriver.texts(mbs).contains("您有1个待出行"));
        AppDriver.backend().store.remove("mbsOrders", booked); // the other tests' rider has ridden nothing
    }

    /**
     * The rider leaves the minibus home at once; the location prompt's timer, due a second later, then finds no
     * screen. The second visit is the quick one (the first lets the app load what the screen needs).
     */
    @Test
    public void leavingAtOnceLeavesNoTimerToCrashTheApp() {
        Activity main = AppDriver.launchToMain();
        openAndGoBack(main);
        openAndGoBack(main);
        assertEquals(List.of(), AppDriver.crashesDuring(() -> WalletDriver.waitReal(1500)));
    }

    /** Opens the minibus home and presses back; the system destroys it. Started here (not by Minibus.open, which lets the clock run) to keep its controller. */
    private static void openAndGoBack(Activity main) {
        ActivityController<MbsActivity> home = Robolectric.buildActivity(MbsActivity.class, new Intent(main, MbsActivity.class)).setup();
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.get().isFinishing());
        home.pause().stop().destroy();
    }

    /** Runs the step, then waits for the pending orders it asks for (a second later) and their reply. */
    private static void pendingQueried(Runnable step) {
        int before = AppDriver.backend().calls("pri/app/schedule/queryPendingOrderList").size();
        step.run();
        Rx.idleUntil(() -> AppDriver.backend().calls("pri/app/schedule/queryPendingOrderList").size() > before);
        AppDriver.settle();
    }
}
