/*
 * Uses TripPlanTest's openTripTab and pick to check two planner rules. Picking 市政府 for both ends
 * must show 起点和终点不能相同, start no activity, and leave the transit call count where it was before the
 * picks. Picking 大学城 and then 滨江公园 must give a plan that uses both 1路 and 15路.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1's rules: the same start and end are refused; a trip no single line covers changes lines once. */
@RunWith(RobolectricTestRunner.class)
public class TripRulesTest {

    @Test
    public void sameStartAndEndIsRefused() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        View tab = TripPlanTest.openTripTab(main);
        // Counted before the picks, so the final comparison covers only calls made in this test.
        int asked = AppDriver.backend().calls("pub/app/routeQuery/transit").size();
        TripPlanTest.pick(main, tab, "tv_my_location", "市政府");
        TripPlanTest.pick(main, tab, "tv_destination", "市政府");
        assertTrue(AppDriver.texts(main).contains("起点和终点不能相同"));
        // Null means the plans page was never started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(asked, AppDriver.backend().calls("pub/app/routeQuery/transit").size());
    }

    @Test
    public void aTripNoLineCoversChangesLinesOnce() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        View tab = TripPlanTest.openTripTab(main);
        TripPlanTest.pick(main, tab, "tv_my_location", "大学城");
        TripPlanTest.pick(main, tab, "tv_destination", "滨江公园");
        Activity plans = AppDriver.followStarted(main);
        String shown = AppDriver.texts(plans).toString();
        // 1路 to 中心医院, then 15路 on: both fares.
        assertTrue(shown, shown.contains("1路, 15路") && shown.contains("预计3.0元·大学城站上车"));
    }
}
