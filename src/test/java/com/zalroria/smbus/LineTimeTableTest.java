/*
 * Opens the "1路" line's detail screen, goes on to its timetable, and checks how the timetable
 * screen shows that line's departures. The timetable list's view tree is walked twice, once as it
 * first opens and once after scrolling to its last group, because rows are only read while they
 * are laid out. Both walks add to the same ordered sets, so a row seen in both walks counts once.
 * The test then checks the header, the time-range group titles, the number of departures, and that
 * only the first departure after the current minute carries the "next" mark.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalTime;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** C4: a line's timetable, by time of day, with the next departure marked (scrolled down to its last group, as a user does). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LineTimeTableTest {

    @Test
    public void timetableGroupsTheDeparturesAndMarksTheNextOne() {
        Activity detail = LineDriver.openLine("1路", "火车站 - 大学城");
        AppDriver.click(detail, "layout_bus_list_time_table");
        Activity table = AppDriver.followStarted(detail);
        RecyclerView list = table.findViewById(AppDriver.id("swipe_target"));
        Set<String> times = new LinkedHashSet<>();
        Set<String> marked = new LinkedHashSet<>();
        // This first walk reads the rows laid out at the top of the list before any scrolling.
        collectTimes(list, times, marked);
        // The last adapter position is the last time group, so the second walk below also reaches
        // the late departures.
        String shown = AppDriver.textsScrolledTo(table.getWindow().getDecorView(), list.getAdapter().getItemCount() - 1).toString();
        collectTimes(list, times, marked);
        assertTrue(shown, shown.contains("1路,  开往 , 大学城, 首, 06:00,  末, 21:30"));
        // The list is expected to show the morning and evening groups and no group for the hours
        // before the first departure.
        assertTrue(shown, shown.contains("06:00-10:00") && shown.contains("20:00-23:59") && !shown.contains("00:00-06:00"));

        // 06:00 to 21:30 every 10 minutes; the first one after this minute is marked.
        assertEquals(94, times.size());
        // With seconds and nanos zeroed, LocalTime.toString gives "HH:mm", for example "07:03".
        // That has the same zero-padded form as the row texts, so plain string comparison orders
        // them by time.
        String now = LocalTime.now().withSecond(0).withNano(0).toString();
        // This takes the first time in collection order that is later than now. For example, at
        // 07:03 it picks "07:10", and at 21:35 nothing is later, so the result is null.
        String next = times.stream().filter(t -> t.compareTo(now) > 0).findFirst().orElse(null);
        // The marked set must hold exactly that one time, or be empty once the day's last
        // departure has passed.
        assertEquals(next == null ? List.of() : List.of(next), List.copyOf(marked));
    }

    /** The departure rows (tv_time) of the groups, and those shown with the "next" mark. */
    private static void collectTimes(View view, Set<String> times, Set<String> marked) {
        // Departure rows are recognised by their tv_time id, and any other view is only searched
        // for children.
        if (view.getId() == AppDriver.id("tv_time")) {
            String time = ((TextView) view).getText().toString();
            times.add(time);
            // The "next" mark is looked up among the time view's siblings in the same row, so each
            // mark belongs to its own departure.
            View mark = ((View) view.getParent()).findViewById(AppDriver.id("iv_time_current"));
            if (mark.getVisibility() == View.VISIBLE) {
                marked.add(time);
            }
        }
        // The walk is depth-first through every child, so nested group layouts are covered too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTimes(((ViewGroup) view).getChildAt(i), times, marked);
            }
        }
    }
}
