/* Stand-in for com.haibin.calendarview (not served by any registry): only the members this app calls. */
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * A month calendar: a row of week-day names over a ViewPager with one page per month (six rows
 * of seven days, Sunday first, neighbouring months' days greyed). A second pager with one page
 * per week is kept in step with the month pager but not shown, since the calendar stays
 * expanded. Days carrying a scheme (see {@link #setSchemeDate(Map)}) get a dot in the scheme
 * colour; multi-selected days are filled, the index day (see {@link #setIndex(Calendar)}) is
 * ringed, and days the intercept listener blocks are greyed.
 * <p>
 * A tap first asks the {@link OnCalendarInterceptListener}; a blocked day goes to its
 * onCalendarInterceptClick. Otherwise, when an {@link OnCalendarMultiSelectListener} is set the
 * day is toggled in the multi-selection, and without one it becomes the index day and is reported
 * to the {@link OnCalendarSelectListener}.
 */
public class CalendarView extends LinearLayout {

    /**
     * The year range is fixed at 1900 to 2099 in this stub, whereas the library takes its range
     * from XML attributes or from setRange; the page count, the starting page and the out-of-range
     * tap check all rest on this fixed range.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final int MONTH_COUNT = (MAX_YEAR - MIN_YEAR + 1) * 12;
    private static final int ACCENT = 0xFF2C6EFF;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final ViewPager monthPager;
    private final ViewPager weekPager;
    private final int rowHeight;
    private final long firstWeekStart;
    private final int weekCount;

    private final Map<String, Calendar> schemeMap = new TreeMap<>();
    private final Map<String, Calendar> multiSelect = new TreeMap<>();
    /**
     * The multi-select limit is fixed at Integer.MAX_VALUE, so onMultiSelectOutOfSize never fires
     * in this stub; in the library the limit can be set (setMaxMultiSelectSize).
     */
    private final int maxMultiSelectSize = Integer.MAX_VALUE;
    private Calendar indexCalendar;
    private int lastYear;

    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = dp(48);
        long first = dayNumber(MIN_YEAR, 1, 1);
        // Weeks always start on Sunday here, both in the week bar and in the page grids; the
        // library can also start them on Monday or Saturday.
        firstWeekStart = first - weekday(first);
        weekCount = (int) ((dayNumber(MAX_YEAR, 12, 31) - firstWeekStart) / 7) + 1;

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setTextSize(12);
            tv.setTextColor(0xFF666666);
            tv.setGravity(Gravity.CENTER);
            weekBar.addView(tv, new LayoutParams(0, dp(32), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthPager = new ViewPager(context);
        monthPager.setAdapter(new DaysAdapter(true));
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * 6));

        weekPager = new ViewPager(context);
        weekPager.setAdapter(new DaysAdapter(false));
        weekPager.setVisibility(GONE);
        addView(weekPager, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthPageSelected(position);
            }
        });
        java.util.Calendar now = java.util.Calendar.getInstance();
        lastYear = now.get(java.util.Calendar.YEAR);
        int todayMonth = (lastYear - MIN_YEAR) * 12 + now.get(java.util.Calendar.MONTH);
        monthPager.setCurrentItem(todayMonth, false);
    }

    // ---- listeners ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        this.multiSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        update();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    // ---- pagers and today ----

    public ViewPager getMonthViewPager() {
        return monthPager;
    }

    public ViewPager getWeekViewPager() {
        return weekPager;
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The 42 days on the month page now showing, neighbouring months' days included. */
    public List<Calendar> getCurrentMonthCalendars() {
        return monthDays(monthPager.getCurrentItem());
    }

    /** The seven days of the week page now showing. */
    public List<Calendar> getCurrentWeekCalendars() {
        return weekDays(weekPager.getCurrentItem());
    }

    // ---- marks ----

    /** Replaces all day marks; keys are the days' toString() ("yyyyMMdd"). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemeMap.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) {
                schemeMap.put(calendar.toString(), calendar);
            }
        }
        update();
    }

    /** Makes the given day the index day, drawn ringed. The pager stays where it is. */
    public void setIndex(Calendar calendar) {
        indexCalendar = calendar == null ? null : calendar.copyDate();
        update();
    }

    /** Clears the index day. */
    public void setIndex() {
        setIndex(null);
    }

    /** Adds the day (as it is now; later changes to the object are not seen) to the multi-selection. */
    public void putMultiSelect(Calendar calendar) {
        multiSelect.put(calendar.toString(), calendar.copyDate());
        update();
    }

    public void clearMultiSelect() {
        multiSelect.clear();
        update();
    }

    /** The multi-selected days in date order. */
    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>();
        for (Calendar calendar : multiSelect.values()) {
            list.add(withScheme(calendar));
        }
        return list;
    }

    /** Redraws the shown days, asking the intercept listener again. */
    public void update() {
        invalidatePages(monthPager);
        invalidatePages(weekPager);
    }

    /** Whether the month pager (rather than the week pager) is the one showing. */
    boolean isMonthViewShown() {
        return monthPager.getVisibility() == VISIBLE;
    }

    // ---- internals ----

    private void invalidatePages(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).invalidate();
        }
    }

    private void onMonthPageSelected(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        java.util.Calendar now = java.util.Calendar.getInstance();
        long weekDay = now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month
                ? todayNumber() : dayNumber(year, month, 1);
        weekPager.setCurrentItem(weekIndex(weekDay), false);
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (year != lastYear) {
            lastYear = year;
            if (yearChangeListener != null) {
                yearChangeListener.onYearChange(year);
            }
        }
    }

    private void onDayClick(Calendar day, boolean inShownMonth) {
        long number = dayNumber(day.getYear(), day.getMonth(), day.getDay());
        if (number < dayNumber(MIN_YEAR, 1, 1) || number > dayNumber(MAX_YEAR, 12, 31)) {
            if (multiSelectListener != null) {
                multiSelectListener.onCalendarMultiSelectOutOfRange(day);
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!inShownMonth) {
            monthPager.setCurrentItem((day.getYear() - MIN_YEAR) * 12 + day.getMonth() - 1);
        }
        // The mode is chosen only by whether a multi-select listener is set; the library instead
        // uses its select mode (default, single, range or multi), which comes from XML or from
        // calls such as setSelectMultiMode.
        if (multiSelectListener != null) {
            String key = day.toString();
            if (multiSelect.containsKey(key)) {
                multiSelect.remove(key);
            } else if (multiSelect.size() >= maxMultiSelectSize) {
                multiSelectListener.onMultiSelectOutOfSize(day, maxMultiSelectSize);
                return;
            } else {
                multiSelect.put(key, day.copyDate());
            }
            update();
            multiSelectListener.onCalendarMultiSelect(day, multiSelect.size(), maxMultiSelectSize);
        } else {
            indexCalendar = day.copyDate();
            update();
            if (selectListener != null) {
                // isClick is always true in this stub, because a select only happens on a tap; the
                // library also reports onCalendarSelect with isClick false when paging to another
                // month moves the selection.
                selectListener.onCalendarSelect(day, true);
            }
        }
    }

    /** A copy of the day carrying the scheme set for its date, if any. */
    private Calendar withScheme(Calendar day) {
        Calendar copy = day.copyDate();
        Calendar scheme = schemeMap.get(day.toString());
        if (scheme != null) {
            copy.mergeScheme(scheme);
        }
        return copy;
    }

    private List<Calendar> monthDays(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        long first = dayNumber(year, month, 1);
        return days(first - weekday(first), 42);
    }

    private List<Calendar> weekDays(int position) {
        return days(firstWeekStart + position * 7L, 7);
    }

    private List<Calendar> days(long start, int count) {
        List<Calendar> list = new ArrayList<>();
        java.util.Calendar utc = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < count; i++) {
            utc.setTimeInMillis((start + i) * DAY_MILLIS);
            Calendar day = new Calendar();
            day.setYear(utc.get(java.util.Calendar.YEAR));
            day.setMonth(utc.get(java.util.Calendar.MONTH) + 1);
            day.setDay(utc.get(java.util.Calendar.DAY_OF_MONTH));
            list.add(withScheme(day));
        }
        return list;
    }

    private int weekIndex(long dayNumber) {
        return (int) ((dayNumber - firstWeekStart) / 7);
    }

    /** Days since 1970-01-01 of a calendar date (UTC midnights are whole days apart). */
    private static long dayNumber(int year, int month, int day) {
        java.util.Calendar utc = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    private static long todayNumber() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return dayNumber(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** 0 for Sunday up to 6 for Saturday (1970-01-01 was a Thursday). */
    private static int weekday(long dayNumber) {
        return (int) (((dayNumber + 4) % 7 + 7) % 7);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Pages of the month pager (one per month) or of the week pager (one per week). */
    private class DaysAdapter extends PagerAdapter {

        private final boolean months;

        DaysAdapter(boolean months) {
            this.months = months;
        }

        @Override
        public int getCount() {
            return months ? MONTH_COUNT : weekCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            DaysView page = new DaysView(getContext(), months ? position % 12 + 1 : 0,
                    months ? monthDays(position) : weekDays(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Draws a grid of days, seven to a row, and reports the tapped one. */
    private class DaysView extends View {

        /** Month shown on the page (days of other months are greyed), or 0 on a week page. */
        private final int month;
        private final List<Calendar> days;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Calendar downDay;

        DaysView(Context context, int month, List<Calendar> days) {
            super(context);
            this.month = month;
            this.days = days;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        }

        /**
         * Days are always drawn by this built-in view. Custom month and week view classes, which
         * the library accepts through its month_view and week_view attributes, are not used here.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            int rows = days.size() / 7;
            float cellHeight = getHeight() / (float) rows;
            float radius = Math.min(cellWidth, cellHeight) * 0.4f;
            java.util.Calendar now = java.util.Calendar.getInstance();
            for (int i = 0; i < days.size(); i++) {
                Calendar day = withScheme(days.get(i));
                float cx = (i % 7 + 0.5f) * cellWidth;
                float cy = (i / 7 + 0.5f) * cellHeight;
                boolean selected = multiSelect.containsKey(day.toString());
                if (selected) {
                    shapePaint.setStyle(Paint.Style.FILL);
                    shapePaint.setColor(ACCENT);
                    canvas.drawCircle(cx, cy, radius, shapePaint);
                }
                if (day.equals(indexCalendar)) {
                    shapePaint.setStyle(Paint.Style.STROKE);
                    shapePaint.setStrokeWidth(dp(1.5f));
                    shapePaint.setColor(ACCENT);
                    canvas.drawCircle(cx, cy, selected ? radius + dp(3) : radius, shapePaint);
                }
                boolean today = day.getYear() == now.get(java.util.Calendar.YEAR)
                        && day.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                        && day.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH);
                int color;
                if (selected) {
                    color = 0xFFFFFFFF;
                } else if (month != 0 && day.getMonth() != month) {
                    color = 0xFFCCCCCC;
                } else if (!day.hasScheme() && interceptListener != null && interceptListener.onCalendarIntercept(day)) {
                    color = 0xFFBBBBBB;
                } else if (today) {
                    color = ACCENT;
                } else {
                    color = 0xFF333333;
                }
                textPaint.setColor(color);
                float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(day.getDay()), cx, baseline, textPaint);
                if (day.hasScheme()) {
                    shapePaint.setStyle(Paint.Style.FILL);
                    shapePaint.setColor(selected ? 0xFFFFFFFF
                            : day.getSchemeColor() != 0 ? day.getSchemeColor() : ACCENT);
                    canvas.drawCircle(cx, cy + radius * 0.7f, dp(2), shapePaint);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downDay = dayAt(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_UP:
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null && day.equals(downDay)) {
                        performClick();
                        onDayClick(withScheme(day), month == 0 || day.getMonth() == month);
                    }
                    downDay = null;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    downDay = null;
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        private Calendar dayAt(float x, float y) {
            if (getWidth() == 0 || getHeight() == 0) {
                return null;
            }
            int rows = days.size() / 7;
            int column = Math.min(6, Math.max(0, (int) (x * 7 / getWidth())));
            int row = Math.min(rows - 1, Math.max(0, (int) (y * rows / getHeight())));
            return days.get(row * 7 + column);
        }
    }

    // ---- listener types ----

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    /** Lets the app block days: a blocked day cannot be selected and its tap goes to onCalendarInterceptClick. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
