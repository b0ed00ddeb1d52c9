package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalroria.smbus.core.microbus.view.WorldHeritageBusLineActivity;
import com.zalroria.smbus.core.microbus.view.WorldHeritageLineActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** L10: the world-heritage line (zone 6) from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class MinibusWorldHeritageTest {

    /** The server limits bookings to three days ahead (the app's own default). Set before any test opens the screen, which reads it once a run. */
    @BeforeClass
    public static void bookingsThreeDaysAhead() {
        AppDriver.backend().store.object("app").getAsJsonObject("appInit").addProperty("mbsBookDeadlineLimit", 3 * 24 * 3600);
    }

    @Test
    public void theWorldHeritageLinesOpenFirstAndThePickedLineIsShown() {
        Activity home = heritageHome();
        Activity lines = lineList(home);
        List<String> shown = AppDriver.texts(lines);
        assertEquals("WorldHeritageLineActivity", lines.getClass().getSimpleName());
        assertTrue(shown.toString(), shown.contains("SY01 世遗码头⇀日光岩"));
        assertFalse(shown.toString(), shown.contains("软件园三期⇀会展中心"));
        AppDriver.clickText(lines.getWindow().getDecorView(), "立即预约");
        Minibus.returnResult(home, lines);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("SY01世遗码头站⇀日光岩站"));
        AppDriver.click(Minibus.home(home), "tv_start_station");
        Activity search = AppDriver.followStarted(home);
        Minibus.frame();
        assertEquals(List.of("世遗码头", "钢琴博物馆", "日光岩", "更多历史记录"), AppDriver.texts(search));
    }

    /** With both ends chosen, 起终点互换 swaps them. */
    @Test
    public void swappingTheEndsSwapsThem() {
        Activity home = lineBooked();
        Minibus.pickOnMap(home, "世遗码头");
        Minibus.pickOnMap(home, "日光岩");
        assertEquals(List.of("世遗码头", "起终点互换", "日光岩"), AppDriver.texts(Minibus.home(home)).subList(0, 3));
        AppDriver.click(Minibus.home(home), "tv_station_change");
        assertEquals(List.of("日光岩", "起终点互换", "世遗码头"), AppDriver.texts(Minibus.home(home)).subList(0, 3));
    }

    /**
     * The schedule bus books at most three days ahead: a time the wheels are turned to past that snaps back to the
     * deadline, and so does the time the field shows (and books), also when the picker is then closed with 取消.
     */
    @Test
    public void aTimePastTheBookingDeadlineSnapsBackToIt() {
        Activity home = lineBooked();
        TextView time = Minibus.home(home).findViewById(AppDriver.id("tv_schedule_time"));
        AppDriver.tap(time);
        View picker = AppDriver.latestDialog().getWindow().getDecorView();
        NumberPicker day = (NumberPicker) CustomBusBookTest.findPicker(picker);
        long before = System.currentTimeMillis();
        swipeUp(day); // towards the last of the five days
        swipeUp(day);
        long after = System.currentTimeMillis();
        AppDriver.clickText(picker, "取消");
        SimpleDateFormat shown = new SimpleDateFormat("MM-dd HH:mm");
        long threeDays = 3 * 24 * 3600 * 1000L;
        assertTrue(time.getText().toString(), List.of(shown.format(new Date(before + threeDays)),
                shown.format(new Date(after + threeDays))).contains(time.getText().toString()));
    }

    /**
     * Back from the line list at once closes the screen too; the location prompt's timer, due a second later, then
     * finds no screen. The second visit is the quick one (the first lets the app load what the screen needs).
     */
    @Test
    public void goingBackAtOnceLeavesNoTimerToCrashTheApp() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        openAndGoBack(main);
        openAndGoBack(main);
        assertEquals(List.of(), AppDriver.crashesDuring(() -> WalletDriver.waitReal(1500)));
    }

    /**
     * Opens the screen and presses back on the line list it opens first, which closes both; the system destroys them.
     * Started here (not by AppDriver.start, which lets the clock run) to keep the controllers.
     */
    private static void openAndGoBack(Activity main) {
        ActivityController<WorldHeritageBusLineActivity> screen = Robolectric.buildActivity(WorldHeritageBusLineActivity.class,
                new Intent(main, WorldHeritageBusLineActivity.class)).setup();
        Activity home = screen.get();
        ActivityController<WorldHeritageLineActivity> list = Robolectric.buildActivity(WorldHeritageLineActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Activity lines = list.get();
        lines.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        lines.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(lines.isFinishing() && home.isFinishing());
        list.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** The world-heritage screen, logged in: the menu's item (MenuMoreAdapter) starts it with a plain Intent. */
    private static Activity heritageHome() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        return AppDriver.start(new Intent(main, WorldHeritageBusLineActivity.class));
    }

    /** The world-heritage screen once the line list's 立即预约 has picked its first line. */
    private static Activity lineBooked() {
        Activity home = heritageHome();
        Activity lines = lineList(home);
        AppDriver.clickText(lines.getWindow().getDecorView(), "立即预约");
        Minibus.returnResult(home, lines);
        return home;
    }

    /** A finger swipes the wheel up from its bottom edge to its top edge, slowly, and lifts. */
    private static void swipeUp(NumberPicker wheel) {
        AppDriver.hittable(wheel);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float from = at[1] + wheel.getHeight() - 5;
        float to = at[1] + 5;
        View window = wheel.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 20, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, to, 0));
        AppDriver.settle();
    }

    /** The line list the screen opens first, once drawn. */
    private static Activity lineList(Activity home) {
        Activity lines = AppDriver.followStarted(home);
        AppDriver.wait(java.time.Duration.ofMillis(500));
        Minibus.frame();
        return lines;
    }
}
