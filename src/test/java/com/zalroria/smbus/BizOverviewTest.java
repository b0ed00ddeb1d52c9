/*
 * Opens the company overview from a logged-in main screen through the intent AppDriver builds for
 * its menu-more entry, and checks the intro text first. It then taps three more tabs in turn, each
 * of which must show its own text. Afterwards the intro must be gone, and only one overview
 * request may have reached the stub backend.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalroria.smbus.core.more.view.HomeBizOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * I4: the company overview's four tabs. No live menu reaches it (only MenuMoreAdapter, in
 * MenuMoreActivity, which nothing starts), so the test starts MenuMoreActivity and taps its entry.
 */
@RunWith(RobolectricTestRunner.class)
public class BizOverviewTest {

    @Test
    public void fourTabsFromTheOverview() {
        Activity main = AppDriver.launchToMain();
        // The entry is picked by its title string, and the class check below confirms that this
        // entry opens the overview screen.
        Activity overview = AppDriver.start(AppDriver.menuMoreIntent(main, R.string.title_home_biz_overview));
        assertEquals(HomeBizOverviewActivity.class, overview.getClass());
        AppDriver.settle();
        View root = overview.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("集团成立于1958年，主营城市公交与道路客运。"));
        String[][] tabs = {{"业务介绍", "业务涵盖城市公交、定制公交、汽车维修、检测、养护与加油服务。"},
                {"子公司地址", "交运客运子公司"}, {"场站地址", "北站公交场站"}};
        // Each pair holds a tab label and a text that only that tab shows; every check reads the
        // same decor view again after its tap.
        for (String[] tab : tabs) {
            CardsDriver.tap(root, tab[0]);
            assertTrue(tab[0] + AppDriver.texts(root), AppDriver.texts(root).contains(tab[1]));
        }
        // Once the last tab is shown the intro text is gone, so a tab replaces the content rather
        // than adding to it.
        assertTrue(AppDriver.texts(root).toString(), !AppDriver.texts(root).contains("集团成立于1958年，主营城市公交与道路客运。"));
        // Four tabs were shown but exactly one overview request is logged, so switching tabs must
        // send no further request.
        assertEquals(1, AppDriver.backend().calls("pub/app/operate/bizOverview").size());
    }
}
