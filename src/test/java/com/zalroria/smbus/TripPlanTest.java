/*
 * Drives the trip planner tab: picks start and end places through the search page, checks the
 * transit query and the plans shown, then swaps the ends, changes the strategy and opens a plan's
 * route. pick is the reusable step: it clicks a field, searches on the page that opens, and passes
 * that page's result back to main. Once both places are set, main starts BusSearchDetailActivity
 * without another tap, so the test follows that start after the second pick. TripRulesTest reuses
 * openTripTab and pick.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.smbus.core.bussearch.view.BusRouteDetailActivity;
import com.zalroria.smbus.core.bussearch.view.BusSearchDetailActivity;
import com.zalroria.smbus.core.bussearch.view.BusSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.Call;

/** D1: tab 1 plans a bus trip between two picked places and shows a plan's route. */
@RunWith(RobolectricTestRunner.class)
public class TripPlanTest {

    @Test
    public void pickedPlacesGivePlansAndAPlanItsRoute() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        View tab = openTripTab(main);
        pick(main, tab, "tv_my_location", "市政府");
        pick(main, tab, "tv_destination", "大学城");
        Activity plans = AppDriver.followStarted(main);
        assertEquals(BusSearchDetailActivity.class, plans.getClass());
        Call asked = AccountScreens.last("pub/app/routeQuery/transit");
        assertEquals("市政府", asked.param("originName"));
        // The picked place's latitude is sent as a string, and strategy is 0 until a search type
        // is tapped.
        assertEquals("26.264", asked.param("originLat"));
        assertEquals("0", asked.param("strategy"));
        String shown = AppDriver.texts(plans).toString();
        assertTrue(shown, shown.contains("3站·预计1.0元·人民广场站上车"));
        // The bus list query names the line and the boarding station joined by a colon.
        assertEquals("L1:人民广场", AccountScreens.last("pub/app/routeQuery/busListInTransit").param("lineStationArray"));

        // Swapping the ends resends the transit query with 大学城 as the origin.
        AppDriver.click(plans, "iv_change_bus");
        assertEquals("大学城", AccountScreens.last("pub/app/routeQuery/transit").param("originName"));
        // Tapping row 1 of the search types resends the query with strategy 3.
        TripDriver.tapRow(plans, "rv_search_type", 1);
        assertEquals("3", AccountScreens.last("pub/app/routeQuery/transit").param("strategy"));
        shown = AppDriver.texts(plans).toString();
        assertTrue(shown, shown.contains("3站·预计1.0元·大学城站上车"));

        TripDriver.tapRow(plans, "swipe_target", 0);
        BusRouteDetailActivity route = (BusRouteDetailActivity) AppDriver.followStarted(plans);
        shown = AppDriver.texts(route).toString();
        assertTrue(shown, shown.contains("大学城 公交站") && shown.contains("人民广场 公交站"));
        assertTrue(shown, shown.contains("火车站方向"));
        // TripDriver.polylines reads the lines from the route map's overlays, and two must be
        // drawn.
        assertEquals(2, TripDriver.polylines(route).size());
    }

    /** Tab 1, the trip planner, opened by tapping its tab. */
    static View openTripTab(FragmentActivity main) {
        AccountScreens.tab(main, "公交查询");
        // The tab is found among the support fragments by its type, so the view returned is the
        // root of BusSearchFragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BusSearchFragment) {
                return fragment.getView();
            }
        }
        // Reached only when the tab tap added no BusSearchFragment.
        throw new AssertionError("no trip tab");
    }

    /** Taps a field of the trip tab, searches the place there and picks the first row found. */
    static void pick(FragmentActivity main, View tab, String field, String place) {
        AppDriver.click(tab, field);
        Activity search = AppDriver.followStarted(main);
        TripDriver.search(search, place);
        // returnResult fails unless the search page has finished, and then delivers that page's
        // result to main.
        TripDriver.returnResult(main, search);
    }
}
