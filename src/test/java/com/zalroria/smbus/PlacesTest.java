/*
 * Drives the trip tab's destination pickers against the stub backend. The first test sets the
 * trip's end from a map centre, which the screen labels with its coordinates and passes to the
 * transit query, and then from a place found by the home search. The second test saves home,
 * company and two favourites on the saved-places screen, picks from them and deletes one. Each
 * choice finishes the picker screen and fills tv_destination on the trip tab; the map and search
 * choices also open the route results.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.zalroria.smbus.core.bussearch.view.BusSearchDetailActivity;
import com.zalroria.smbus.core.bussearch.view.BusStationMapActivity;
import com.zalroria.smbus.core.bussearch.view.CollectionPlaceHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Call;

/** D2: the map picker and the saved places (home, company, favourites). */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Test
    public void aPointPickedOnTheMapAndAFoundPlaceBecomeTheTripsEnd() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        View tab = TripPlanTest.openTripTab(main);
        // Picking a point: the user drags the map until its centre is near 大学城; the centre is
        // named by reverse geocoding and set as the trip's end.
        AppDriver.click(tab, "tv_map_select");
        Activity map = AppDriver.followStarted(main);
        assertEquals(BusStationMapActivity.class, map.getClass());
        AMap aMap = Minibus.map(map.getWindow().getDecorView());
        // Only the centre moves; the current zoom is kept, so the camera change acts like a drag.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(26.2505, 117.6195), aMap.getCameraPosition().zoom));
        AppDriver.settle();
        String shown = AppDriver.texts(map).toString();
        // The label shows the city with the coordinates to five decimals: 26.2505 becomes
        // 26.25050.
        assertTrue(shown, shown.contains("三明市(26.25050,117.61950)"));
        AppDriver.click(map, "rel_end_set");
        assertTrue(map.isFinishing());
        assertEquals("三明市(26.25050,117.61950)", ((TextView) tab.findViewById(AppDriver.id("tv_destination"))).getText().toString());
        Activity plans = AppDriver.followStarted(main);
        assertEquals(BusSearchDetailActivity.class, plans.getClass());
        Call asked = AccountScreens.last("pub/app/routeQuery/transit");
        // The request carries the same point without the padding: destinationLat "26.2505" and
        // destinationLng "117.6195".
        assertEquals("26.2505", asked.param("destinationLat"));
        assertEquals("117.6195", asked.param("destinationLng"));
        shown = AppDriver.texts(plans).toString();
        assertTrue(shown, shown.contains("人民广场站上车"));

        // A place found from the home page's search opens on the map and becomes the trip's end.
        AccountScreens.tab(main, "首页");
        AppDriver.click(main, "tv_bus_line_search");
        Activity search = AppDriver.followStarted(main);
        TripDriver.search(search, "第一中学");
        Activity place = AppDriver.followStarted(search);
        assertTrue(AppDriver.texts(place).contains("第一中学"));
        AppDriver.click(place, "rel_end_set");
        assertTrue(place.isFinishing());
        assertEquals("第一中学", ((TextView) tab.findViewById(AppDriver.id("tv_destination"))).getText().toString());
        assertEquals(BusSearchDetailActivity.class, AppDriver.followStarted(main).getClass());
    }

    @Test
    public void homeCompanyAndFavouritesAreSavedChosenAndDeleted() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        View tab = TripPlanTest.openTripTab(main);
        AppDriver.click(tab, "tv_more");
        Activity places = AppDriver.followStarted(main);
        assertEquals(CollectionPlaceHistoryActivity.class, places.getClass());

        save(places, "tv_home", "万达广场");
        save(places, "tv_company", "火车站");
        save(places, "iv_toolbar_right", "第一中学");
        save(places, "iv_toolbar_right", "市政府");
        String shown = AppDriver.texts(places).toString();
        assertTrue(shown, shown.contains("万达广场") && shown.contains("火车站") && shown.contains("第一中学") && shown.contains("市政府"));

        // Home, just set on this screen, is chosen with one tap.
        AppDriver.click(places, "tv_home");
        assertTrue(places.isFinishing());
        assertEquals("万达广场", ((TextView) tab.findViewById(AppDriver.id("tv_destination"))).getText().toString());
        AppDriver.click(tab, "tv_more");
        // Each choice finishes the places screen, so the screen is reopened from the trip tab
        // before the next step.
        places = AppDriver.followStarted(main);

        // Choosing a favourite makes it the trip's end.
        tapInRow(places, rowOf(places, "第一中学"), "tv_content");
        assertTrue(places.isFinishing());
        assertEquals("第一中学", ((TextView) tab.findViewById(AppDriver.id("tv_destination"))).getText().toString());

        // Deleting one asks first; the others stay.
        AppDriver.click(tab, "tv_more");
        places = AppDriver.followStarted(main);
        // The delete icon asks first in a dialog; the row is gone only after 确定.
        tapInRow(places, rowOf(places, "市政府"), "iv_delete");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        shown = AppDriver.texts(places).toString();
        assertTrue(shown, !shown.contains("市政府") && shown.contains("第一中学") && shown.contains("万达广场"));
    }

    /** Taps a view of the saved-places screen, picks the place on the search page it opens. */
    private static void save(Activity places, String view, String place) {
        // The tapped view opens a search page. TripDriver.returnResult hands the chosen result
        // back to the places screen.
        AppDriver.click(places, view);
        Activity search = AppDriver.followStarted(places);
        TripDriver.search(search, place);
        TripDriver.returnResult(places, search);
    }

    /**
     * Scans only the rows laid out now and converts the matching child into its adapter position,
     * because child index and adapter position differ once the list scrolls. A name with no row
     * fails with AssertionError.
     */
    private static int rowOf(Activity places, String name) {
        RecyclerView rows = places.findViewById(AppDriver.id("rv_search_history"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(name)) {
                return rows.getChildAdapterPosition(rows.getChildAt(i));
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Looks up the holder by adapter position. findViewHolderForAdapterPosition returns null for a
     * row not laid out, so the position should come from rowOf on the same screen.
     */
    private static void tapInRow(Activity places, int position, String view) {
        RecyclerView rows = places.findViewById(AppDriver.id("rv_search_history"));
        AppDriver.tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(AppDriver.id(view)));
    }
}
