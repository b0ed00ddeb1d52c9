package com.zalroria.smbus;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import stubserver.Call;

/** Test helpers for the lines-and-stations screens: search typing, list rows, backend calls. */
final class LineDriver {

    static final String SEARCH = "pub/app/routeQuery/searchAll";

    private LineDriver() {
    }

    /** From the main screen: the home page's search bar opens the search page. */
    static Activity openSearch(Activity main) {
        View bar = main.getWindow().getDecorView().findViewById(AppDriver.id("tv_bus_line_search"));
        AppDriver.tap(bar);
        return AppDriver.followStarted(main);
    }

    /** From a fresh start: searches the line and opens the direction whose row reads "from - to". */
    static Activity openLine(String line, String direction) {
        Activity search = openSearch(AppDriver.launchToMain());
        typeSearch(search, line);
        clickRow(search, "swipe_target", direction);
        return AppDriver.followStarted(search);
    }

    /** Types into the search field and waits out the field's one-second pause before it searches. */
    static void typeSearch(Activity search, String text) {
        int before = calls(SEARCH).size();
        AppDriver.type(search, "et_search_view", text);
        pause(1200);
        Rx.idleUntil(() -> text.trim().isEmpty() || calls(SEARCH).size() > before);
        AppDriver.settle();
    }

    /** Lets a seeded line run from 00:00 to 23:59, so that buses are on it whenever the test runs. */
    static void runAllDay(String lineId) {
        for (com.google.gson.JsonObject line : AppDriver.backend().store.list("lines")) {
            if (line.get("id").getAsString().equals(lineId)) {
                line.addProperty("firstTime", "00:00");
                line.addProperty("lastTime", "23:59");
            }
        }
    }

    /** The calls made to an endpoint, oldest first. */
    static List<Call> calls(String path) {
        return AppDriver.backend().calls(path);
    }

    /** Taps the row of a list whose texts include the given one. */
    static void clickRow(Activity activity, String listId, String text) {
        AppDriver.tap(row(activity, listId, text));
    }

    /** The shown row of a list whose texts include the given one. */
    static View row(Activity activity, String listId, String text) {
        RecyclerView list = activity.getWindow().getDecorView().findViewById(AppDriver.id(listId));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppDriver.texts(list));
    }

    /** The first text of each shown row of a list. */
    static List<String> rowNames(Activity activity, String listId) {
        RecyclerView list = activity.getWindow().getDecorView().findViewById(AppDriver.id(listId));
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = AppDriver.texts(list.getChildAt(i));
            out.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return out;
    }

    /** Distance in metres from a point to the nearest leg of a path (flat within a city). */
    static double metresFromPath(com.amap.api.maps.model.LatLng p, List<com.amap.api.maps.model.LatLng> path) {
        double best = Double.MAX_VALUE;
        double kx = 111320 * Math.cos(Math.toRadians(p.latitude));
        double ky = 110540;
        for (int i = 1; i < path.size(); i++) {
            double ax = (path.get(i - 1).longitude - p.longitude) * kx;
            double ay = (path.get(i - 1).latitude - p.latitude) * ky;
            double bx = (path.get(i).longitude - p.longitude) * kx;
            double by = (path.get(i).latitude - p.latitude) * ky;
            double dx = bx - ax;
            double dy = by - ay;
            double t = Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
            best = Math.min(best, Math.hypot(ax + t * dx, ay + t * dy));
        }
        return best;
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
