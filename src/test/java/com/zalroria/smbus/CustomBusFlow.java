package com.zalroria.smbus;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalroria.smbus.core.custombus.view.CustomBusActivity;

import java.time.LocalDate;

/** Custom-bus test steps: reaching the custom-bus home, tapping list rows and calendar days. */
final class CustomBusFlow {

    private CustomBusFlow() {
    }

    /**
     * From a fresh start: log in (once per JVM: the app keeps the user), then open the custom-bus home with the Intent the home menu builds
     * (HomeMenuAdapter, CLASS_NO_2), started from the main screen.
     */
    static Activity home() {
        Activity main = AppDriver.launchToMain();
        if (!com.zalroria.smbus.core.usercenter.entity.UserInfo.getInstance().isLogIn()) {
            AppDriver.logInFromMain(main);
        }
        main.startActivity(new Intent(main, CustomBusActivity.class));
        return AppDriver.followStarted(main);
    }

    /** Taps the row (the nearest clickable parent) of the first shown text equal to the given one. */
    static void tapRow(View root, String text) {
        AppDriver.tapRow(root, text);
    }

    static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }


    /** Taps a day on the month calendar, paging to its month with the screen's arrows when it is not on the shown grid. */
    static void tapDay(Activity activity, LocalDate day) {
        CalendarView calendar = activity.findViewById(AppDriver.id("calendarView"));
        ViewPager pager = calendar.getMonthViewPager();
        while (true) {
            int item = pager.getCurrentItem();
            LocalDate first = LocalDate.of(1900 + item / 12, item % 12 + 1, 1);
            LocalDate gridStart = first.minusDays(first.getDayOfWeek().getValue() % 7);
            long cell = java.time.temporal.ChronoUnit.DAYS.between(gridStart, day);
            if (cell >= 0 && cell < 42) {
                tapCell(pager, (int) cell);
                return;
            }
            AppDriver.click(activity, cell < 0 ? "iv_calendarView_left" : "iv_calendarView_right");
        }
    }

    private static void tapCell(ViewPager pager, int cell) {
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                page = child;
            }
        }
        if (page == null) {
            throw new AssertionError("month page not shown");
        }
        AppDriver.hittable(page);
        float x = (cell % 7 + 0.5f) * page.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * page.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle();
    }

    /** The seeded rider in the stand-in's store. */
    static JsonObject rider() {
        for (JsonObject user : AppDriver.backend().store.list("users")) {
            if (user.get("mobileNo").getAsString().equals(AppDriver.PHONE)) {
                return user;
            }
        }
        throw new AssertionError("no seeded rider");
    }

    static JsonObject order(String orderNo) {
        for (JsonObject order : AppDriver.backend().store.list("cbOrders")) {
            if (order.get("orderNo").getAsString().equals(orderNo)) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /**
     * Types into a search box with the soft keyboard up, then presses the keyboard's search key. The
     * keyboard is played by the display: it shrinks while the keyboard shows and grows back when the
     * app hides it, as the window's visible frame does on a device.
     */
    static void searchWithKeyboard(Activity activity, String idName, String text) {
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        int height = display.getHeight();
        int keyboard = (int) (300 * activity.getResources().getDisplayMetrics().density);
        View decor = activity.getWindow().getDecorView();
        android.widget.EditText edit = activity.findViewById(AppDriver.id(idName));
        edit.requestFocus();
        org.robolectric.Shadows.shadowOf(display).setHeight(height - keyboard);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        android.view.inputmethod.InputMethodManager imm = activity.getSystemService(android.view.inputmethod.InputMethodManager.class);
        imm.showSoftInput(edit, 0);
        edit.setText(text);
        org.robolectric.Shadows.shadowOf(imm).setSoftInputVisibilityHandler(visible -> {
            if (!visible) {
                org.robolectric.Shadows.shadowOf(display).setHeight(height);
                decor.getViewTreeObserver().dispatchOnGlobalLayout();
            }
        });
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle();
    }

    /** The markers and lines on a map screen's map stand-in. */
    static java.util.List<Object> mapOverlays(Activity activity) {
        try {
            java.lang.reflect.Field mapField = com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity.class.getDeclaredField("aMap");
            mapField.setAccessible(true);
            Object map = mapField.get(activity);
            java.lang.reflect.Field overlays = map.getClass().getDeclaredField("overlays");
            overlays.setAccessible(true);
            return new java.util.ArrayList<>((java.util.List<Object>) overlays.get(map));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static long count(java.util.List<Object> overlays, Class<?> type) {
        return overlays.stream().filter(type::isInstance).count();
    }

    /** Taps the view with the given id inside the list row that shows the given text. */
    static void clickInRow(Activity activity, String text, String idName) {
        View view = AppDriver.findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in " + AppDriver.texts(activity));
        }
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        AppDriver.click(view, idName);
    }

    /** The content of the popup window the screen opened last (BaseActivity keeps them in popupWindowList). */
    static View latestPopup(Activity activity) {
        try {
            java.lang.reflect.Field field = com.zalroria.luqiaomodule.activity.BaseActivity.class.getDeclaredField("popupWindowList");
            field.setAccessible(true);
            java.util.List<?> popups = (java.util.List<?>) field.get(activity);
            android.widget.PopupWindow popup = (android.widget.PopupWindow) popups.get(popups.size() - 1);
            if (!popup.isShowing()) {
                throw new AssertionError("no popup showing");
            }
            return popup.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the screen shows the text (the app's toasts are snackbars in the screen's content). */
    static boolean shows(Activity activity, String text) {
        return AppDriver.texts(activity).contains(text);
    }

    /** From the custom-bus home: books line 1 from 东岸小区 to 人民广场 for one rider on the given day; returns the pay screen. */
    static Activity bookToPay(Activity home, LocalDate day) {
        AppDriver.click(home, "tv_all_line");
        Activity lines = AppDriver.followStarted(home);
        clickInRow(lines, "定制1号线", "iv_book");
        Activity book = AppDriver.followStarted(lines);
        AppDriver.click(book, "tv_order_start_s");
        tapRow(latestPopup(book), "东岸小区");
        AppDriver.click(book, "tv_order_end_s");
        tapRow(latestPopup(book), "人民广场");
        tapDay(book, day);
        AppDriver.click(book, "btn_buy_ticket");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Rx.idleUntil(book::isFinishing);
        return AppDriver.followStarted(book);
    }

    /** The view of the order-list page (CustomBusOrderFragment) of the given tab filter. */
    static View orderPage(Activity orders, int status) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("status", -1) == status && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no order page " + status);
    }
}
