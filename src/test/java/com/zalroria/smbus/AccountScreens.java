package com.zalroria.smbus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rey.material.drawable.DividerDrawable;

import java.util.List;

import stubserver.Call;

/** Test helper for the account screens: the main tabs, the seeded user's record, the last call to a path. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Taps the main screen's tab with the given title ("我的" ...). */
    static void tab(Activity main, String title) {
        tapText(main.getWindow().getDecorView(), title);
    }

    /** Taps the view that holds the given text and listens for clicks (a tab, a list row). */
    static void tapText(View root, String text) {
        AppDriver.tapRow(root, text);
    }

    /** A user can tap only an enabled view. */
    static void tap(Activity activity, String idName) {
        View view = activity.findViewById(AppDriver.id(idName));
        if (!view.isEnabled()) {
            throw new AssertionError(idName + " is disabled");
        }
        AppDriver.click(activity, idName);
    }


    /** Types into a plain or a material (com.rey) EditText under root. */
    static void type(View root, String idName, String text) {
        View view = root.findViewById(AppDriver.id(idName));
        if (view instanceof com.rey.material.widget.EditText) {
            ((com.rey.material.widget.EditText) view).setText(text);
        } else {
            ((TextView) view).setText(text);
        }
        AppDriver.settle();
    }

    /** Fails unless the empty material (com.rey) field shows where to type: on screen, its input underlined. */
    static void showsWhereToType(View root, String idName) {
        ViewGroup field = root.findViewById(AppDriver.id(idName));
        AppDriver.hittable(field);
        for (int i = 0; i < field.getChildCount(); i++) {
            View input = field.getChildAt(i);
            if (input instanceof android.widget.EditText && input.getBackground() instanceof DividerDrawable
                    && ((DividerDrawable) input.getBackground()).getDividerHeight() > 0 && input.getHeight() > 0) {
                return;
            }
        }
        throw new AssertionError(idName + " draws no line to type on");
    }

    /** The seeded account's record in the stand-in's store. */
    static JsonObject seededUser() {
        for (JsonObject user : AppDriver.backend().store.list("users")) {
            if (AppDriver.PHONE.equals(user.get("mobileNo").getAsString())) {
                return user;
            }
        }
        throw new AssertionError("no seeded user");
    }

    static Call last(String path) {
        List<Call> calls = AppDriver.backend().calls(path);
        if (calls.isEmpty()) {
            throw new AssertionError("no call to " + path);
        }
        return calls.get(calls.size() - 1);
    }

    /** From a fresh start (logged out), logged in through the centre button, on the "mine" tab. */
    static Activity mineTabLoggedIn() {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        tab(main, "我的");
        return main;
    }
}
