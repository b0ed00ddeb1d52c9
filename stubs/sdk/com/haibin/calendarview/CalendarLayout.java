/* Stand-in for com.haibin.calendarview (not served by any registry): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical container holding a {@link CalendarView} above the page's content. The stand-in does
 * not collapse the calendar to a single week, so it stays expanded with the month view showing.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** true while the calendar inside shows whole months rather than one week. */
    public boolean isExpand() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return ((CalendarView) child).isMonthViewShown();
            }
        }
        return true;
    }
}
