package com.zalroria.smbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.zalroria.smbus.core.location.utils.LocationInstance;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Helpers for the card and more-services tests: rows in lists, pop-ups, photos, the device's position. */
final class CardsDriver {

    /** A seeded user with a real name, a bound device and an identity card waiting for its annual review. */
    static final String PHONE_13 = "13800000013";
    /** A valid ID number (its check digit holds). */
    static final String ID_NUMBER = "11010519491231002X";

    private CardsDriver() {
    }

    /** From the main screen: the centre button sends a logged-out user to log in; logs in as phone. */
    static void logInAs(Activity main, String phone) {
        Activity login = AppDriver.openCentreButton(main);
        AppDriver.logIn(login, phone, AppDriver.PASSWORD);
        if (!login.isFinishing()) {
            throw new AssertionError("log-in failed: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** On CardInfoSubmitActivity: name, ID number, the first city and both ID photos. */
    static void fillIdentityForm(Activity form, String name) {
        AppDriver.type(form, "et_user_real_name", name);
        AppDriver.type(form, "et_id", ID_NUMBER);
        AppDriver.click(form, "tv_area");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        addPhoto(form, "rel_sfz_zm");
        addPhoto(form, "rel_sfz_fm");
    }

    /** Lets the main looper run until the screen shows the text (or 10 s pass): for replies behind real-time timers. */
    static String awaitText(Activity activity, String text) {
        Rx.idleUntil(() -> AppDriver.texts(activity).contains(text));
        return AppDriver.texts(activity).toString();
    }

    /** The app's toasts are snackbars in the screen's own views: whether one with the text shows. */
    static void assertToast(Activity activity, String text) {
        java.util.List<String> shown = AppDriver.texts(activity);
        if (!shown.contains(text)) {
            throw new AssertionError("no toast " + text + " in " + shown);
        }
    }

    /** Taps the list row (the RecyclerView's child) that shows the given text. */
    static void clickRow(View root, String text) {
        AppDriver.tap(rowOf(root, text));
    }

    /** Taps the view idName inside the list row that shows the given text. */
    static void clickInRow(View root, String text, String idName) {
        View button = rowOf(root, text).findViewById(AppDriver.id(idName));
        if (button == null) {
            throw new AssertionError("no " + idName + " in the row of " + text);
        }
        AppDriver.tap(button);
    }

    /** Taps the text, or the nearest view around it that reacts to taps (a tab, a row). */
    static void tap(View root, String text) {
        AppDriver.tapRow(root, text);
    }

    static View rowOf(View root, String text) {
        View view = AppDriver.findText(root, text);
        if (view == null) {
            throw new AssertionError("no row with " + text + " in " + AppDriver.texts(root));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }


    /** The content of the pop-up window shown last. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window == null || !window.isShowing()) {
            throw new AssertionError("no pop-up showing");
        }
        return window.getContentView();
    }

    /**
     * Taps a photo slot; answers the camera-permission explanation and the system prompt with "allow"
     * when they come, then picks a picture in the gallery the picker opened.
     */
    static void addPhoto(Activity activity, String slotId) {
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // earlier requests (they are recorded app-wide) are not this pick
        }
        AppDriver.click(activity, slotId);
        if (shadowOf(activity).peekNextStartedActivityForResult() == null) {
            AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
            AppDriver.grantRequested(activity);
            AppDriver.click(activity, slotId);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().setData(Uri.fromFile(picture()));
        int uploads = AppDriver.backend().calls("pub/app/img/upload").size();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Rx.idleUntil(() -> AppDriver.backend().calls("pub/app/img/upload").size() > uploads);
        AppDriver.settle();
    }

    private static File picture() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The device's location provider reports a fix (in the city the app serves). */
    static void deviceAt(double lat, double lng) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity(LocationInstance.DEFAULT_CITY);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        LocationInstance.getInstance(RuntimeEnvironment.getApplication()).onLocationChanged(fix);
        AppDriver.settle();
    }
}
