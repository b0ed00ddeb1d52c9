package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalroria.smbus.core.microbus.view.WorldHeritageBusLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** L10: the world-heritage line (zone 6) from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class MinibusWorldHeritageTest {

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
        Activity home = heritageHome();
        Activity lines = lineList(home);
        AppDriver.clickText(lines.getWindow().getDecorView(), "立即预约");
        Minibus.returnResult(home, lines);
        Minibus.pickOnMap(home, "世遗码头");
        Minibus.pickOnMap(home, "日光岩");
        assertEquals(List.of("世遗码头", "起终点互换", "日光岩"), AppDriver.texts(Minibus.home(home)).subList(0, 3));
        AppDriver.click(Minibus.home(home), "tv_station_change");
        assertEquals(List.of("日光岩", "起终点互换", "世遗码头"), AppDriver.texts(Minibus.home(home)).subList(0, 3));
    }

    /** The world-heritage screen, logged in: the menu's item (MenuMoreAdapter) starts it with a plain Intent. */
    private static Activity heritageHome() {
        Activity main = AppDriver.launchToMain();
        Minibus.logIn(main);
        return AppDriver.start(new Intent(main, WorldHeritageBusLineActivity.class));
    }

    /** The line list the screen opens first, once drawn. */
    private static Activity lineList(Activity home) {
        Activity lines = AppDriver.followStarted(home);
        AppDriver.wait(java.time.Duration.ofMillis(500));
        Minibus.frame();
        return lines;
    }
}
