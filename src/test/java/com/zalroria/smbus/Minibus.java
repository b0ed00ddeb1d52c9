package com.zalroria.smbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.microbus.view.MbsActivity;


import java.util.List;

/** Test steps of the minibus screens, as a user takes them. */
final class Minibus {

    private Minibus() {
    }

    /** Logs in from the main screen unless an earlier test of the class already did. */
    static void logIn(Activity main) {
        if (!com.zalroria.smbus.core.usercenter.entity.UserInfo.getInstance().isLogIn()) {
            AppDriver.logInFromMain(main);
        }
    }

    /** The home "more" menu's minibus item: MenuMoreAdapter starts MbsActivity with a plain Intent. */
    static Activity open(Activity main) {
        int before = AppDriver.backend().calls("pri/app/schedule/queryPendingOrderList").size();
        Activity mbs = AppDriver.start(new Intent(main, MbsActivity.class));
        Rx.idleUntil(() -> AppDriver.backend().calls("pri/app/schedule/queryPendingOrderList").size() > before);
        AppDriver.settle();
        return mbs;
    }

    /** The map stand-in of a screen (its MapView). */
    static com.amap.api.maps.AMap map(View root) {
        if (root instanceof com.amap.api.maps.MapView) {
            return ((com.amap.api.maps.MapView) root).getMap();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                com.amap.api.maps.AMap map = map(((ViewGroup) root).getChildAt(i));
                if (map != null) {
                    return map;
                }
            }
        }
        return null;
    }

    /** The first shown marker with this title. */
    static com.amap.api.maps.model.Marker marker(com.amap.api.maps.AMap map, String title) {
        for (com.amap.api.maps.model.Marker m : map.getMarkers()) {
            if (m.isVisible() && title.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title + " in " + shown(map));
    }

    /** A finger's tap on the shown marker with this title on the minibus home's map, which must be on screen. */
    static com.amap.api.maps.model.Marker tapMarker(Activity mbs, String title) {
        View view = home(mbs).findViewById(AppDriver.id("map"));
        AppDriver.hittable(view);
        com.amap.api.maps.model.Marker marker = marker(map(view), title);
        map(view).tapMarker(marker);
        AppDriver.settle();
        return marker;
    }

    /** Taps a station's marker, then its bubble: the station becomes the start, or the end once a start is set. */
    static void pickOnMap(Activity mbs, String station) {
        com.amap.api.maps.model.Marker marker = tapMarker(mbs, station);
        map(home(mbs)).tapInfoWindow(marker);
        AppDriver.settle();
    }

    /** The shown station-name marker (the one whose snippet is the name). */
    static com.amap.api.maps.model.Marker nameMarker(com.amap.api.maps.AMap map, String name) {
        for (com.amap.api.maps.model.Marker m : map.getMarkers()) {
            if (m.isVisible() && name.equals(m.getSnippet())) {
                return m;
            }
        }
        throw new AssertionError("no name marker " + name);
    }

    /** From the main screen, logged in: picks the trip on the minibus home and opens the order screen. */
    static Activity orderScreen(Activity main, String start, String end) {
        Activity mbs = open(main);
        pick(mbs, "tv_start_station", start, start);
        pick(mbs, "tv_end_station", end, end);
        return next(mbs);
    }

    static List<String> shown(com.amap.api.maps.AMap map) {
        List<String> out = new java.util.ArrayList<>();
        for (com.amap.api.maps.model.Marker m : map.getMarkers()) {
            if (m.isVisible()) {
                out.add(m.getTitle());
            }
        }
        return out;
    }

    /** Lets a frame pass, so lists lay their new rows out. */
    static void frame() {
        AppDriver.wait(java.time.Duration.ofMillis(100));
    }

    static View home(Activity mbs) {
        Fragment fragment = ((FragmentActivity) mbs).getSupportFragmentManager().getFragments().get(0);
        return fragment.getView();
    }

    /** Taps the start or end field, types into the search page and picks the place named. */
    static void pick(Activity mbs, String field, String keyword, String place) {
        AppDriver.click(home(mbs), field);
        Activity search = AppDriver.followStarted(mbs);
        AppDriver.type(search, "et_search_view", keyword);
        frame();
        tapRow(search.getWindow().getDecorView(), place);
        returnResult(mbs, search);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish: " + AppDriver.texts(child));
        }
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle();
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    static void tapRow(View root, String text) {
        for (View v : find(root, text)) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    AppDriver.tap(p);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + AppDriver.texts(root));
    }

    private static List<View> find(View root, String text) {
        List<View> out = new java.util.ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    /** From the minibus home with a start and an end picked: "next" opens the order screen. */
    static Activity next(Activity mbs) {
        AppDriver.click(home(mbs), "btn_next_step");
        if (shadowOf(mbs).peekNextStartedActivity() == null) {
            // "You have unfinished orders, book again?": its cancel button ("确定") goes on.
            AppDriver.clickInDialog(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "btn_order_dialog_cancel");
        }
        return AppDriver.followStarted(mbs);
    }

    /** Submits the order and waits for the first state poll (every 5 s). */
    static void book(Activity order) {
        int before = AppDriver.backend().calls("pri/app/schedule/getOrderState").size();
        AppDriver.click(order, "btn_save");
        Rx.idleUntil(() -> AppDriver.backend().calls("pri/app/schedule/getOrderState").size() > before);
        // The call is counted as it arrives: wait until the server has dispatched the order.
        Rx.idleUntil(() -> orders().get(orders().size() - 1).get("status").getAsInt() != 0);
        AppDriver.settle();
    }

    static JsonObject user() {
        return AccountLookup.user(AppDriver.PHONE);
    }

    static List<JsonObject> orders() {
        return AppDriver.backend().store.list("mbsOrders");
    }

    /** The app's toasts are snackbars on the screen: whether the screen shows the text. */
    static boolean says(Activity activity, String text) {
        return AppDriver.texts(activity).contains(text);
    }

    /** Looks the seeded account up in the store. */
    static final class AccountLookup {
        static JsonObject user(String phone) {
            for (JsonObject u : AppDriver.backend().store.list("users")) {
                if (u.get("mobileNo").getAsString().equals(phone)) {
                    return u;
                }
            }
            throw new AssertionError("no user " + phone);
        }
    }
}
