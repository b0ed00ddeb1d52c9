package com.zalroria.smbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers for trip planning: the search page, activity results, the map stand-in's lines. */
final class TripDriver {

    private TripDriver() {
    }

    /** Types a keyword on the search page, waits out its debounce and taps the first row. */
    static void search(Activity search, String keyword) {
        AppDriver.type(search, "et_search_view", keyword);
        // The page waits for typing to pause for 1 s (of real time) before it searches.
        int before = AppDriver.backend().calls("pub/app/routeQuery/searchAll").size();
        Rx.idleUntil(() -> AppDriver.backend().calls("pub/app/routeQuery/searchAll").size() > before);
        AppDriver.wait(Duration.ofMillis(100));
        tapRow(search, "swipe_target", 0);
    }

    /** Taps the row at the position of a list. */
    static void tapRow(Activity activity, String list, int position) {
        RecyclerView rows = activity.findViewById(AppDriver.id(list));
        AppDriver.tap(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Hands the result a finished activity set to the activity that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.settle();
    }

    /** The lines drawn on the map of an activity (the map stand-in keeps them in "overlays"). */
    static List<Polyline> polylines(Activity activity) {
        try {
            Field mapField = findField(activity.getClass(), "aMap");
            AMap map = (AMap) mapField.get(activity);
            Field overlays = AMap.class.getDeclaredField("overlays");
            overlays.setAccessible(true);
            List<Polyline> out = new ArrayList<>();
            for (Object o : (List<?>) overlays.get(map)) {
                if (o instanceof Polyline) {
                    out.add((Polyline) o);
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
