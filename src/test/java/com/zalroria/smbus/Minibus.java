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

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Test steps of the minibus screens, as a user takes them. */
final class Minibus {

    private Minibus() {
    }

    /** The home "more" menu's minibus item: MenuMoreAdapter starts MbsActivity with a plain Intent. */
    static Activity open(Activity main) {
        int before = AppDriver.backend().calls("pri/app/schedule/queryPendingOrderList").size();
        Activity mbs = AppDriver.start(new Intent(main, MbsActivity.class));
        Rx.idleUntil(() -> AppDriver.backend().calls("pri/app/schedule/queryPendingOrderList").size() > before);
        AppDriver.settle();
        return mbs;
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
                    p.performClick();
                    AppDriver.settle();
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
        return AppDriver.followStarted(mbs);
    }

    /** Submits the order and waits for the first state poll (every 5 s). */
    static void book(Activity order) {
        int before = AppDriver.backend().calls("pri/app/schedule/getOrderState").size();
        AppDriver.click(order, "btn_save");
        Rx.idleUntil(() -> AppDriver.backend().calls("pri/app/schedule/getOrderState").size() > before);
        AppDriver.settle();
    }

    static JsonObject user() {
        return AccountLookup.user(AppDriver.PHONE);
    }

    static List<JsonObject> orders() {
        return AppDriver.backend().store.list("mbsOrders");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
