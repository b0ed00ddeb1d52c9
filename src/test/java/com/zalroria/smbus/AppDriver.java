package com.zalroria.smbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zalroria.smbus.core.main.view.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Drives the app as a user would: starts it, taps views and dialogs, follows started activities. */
public final class AppDriver {

    private AppDriver() {
    }

    public static StubServer backend() {
        return StubServer.ensureStarted();
    }

    /** A fresh start: LaunchActivity created and resumed, its first replies delivered. */
    public static Activity launch() {
        backend();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        return launch;
    }

    /** Lets replies arrive and the main looper run what is due. */
    public static void settle() {
        // Quiet twice in a row: nothing due on the main looper and no request being answered, so
        // a reply on its way from the backend to the main thread is not missed.
        int quiet = 0;
        long end = System.currentTimeMillis() + 10_000;
        while (quiet < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !backend().busy() ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the clock (timers, delayed posts) by the given time. */
    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /**
     * The exceptions the app leaves uncaught on the main thread while the step runs. On a device each one ends the
     * app; here the thread would only print it.
     */
    public static List<Throwable> crashesDuring(Runnable step) {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            step.run();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /** Starts the (last) activity of the app that the given one asked for, as the system would. */
    public static Activity followStarted(Activity from) {
        Intent intent = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                intent = next;
            }
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The Intent that the more-apps screen's entry titled by the given string resource starts. Nothing in the
     * app starts MenuMoreActivity, so it is started here; its entry is tapped as a user would.
     */
    public static Intent menuMoreIntent(Activity from, int titleRes) {
        Activity more = start(new Intent(from, com.zalroria.smbus.core.homepage.view.MenuMoreActivity.class));
        tapRow(more.getWindow().getDecorView(), from.getString(titleRes));
        Intent intent = shadowOf(more).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("MenuMoreActivity started nothing for " + from.getString(titleRes));
        }
        return intent;
    }

    /** From a fresh start to MainActivity: agree to the privacy dialog, allow storage, let the timer run. */
    public static Activity launchToMain() {
        Activity launch = launch();
        agreePrivacy();
        allowStorage(launch);
        wait(Duration.ofSeconds(2));
        Activity next = followStarted(launch);
        if (next.getClass().getSimpleName().equals("SplashActivity")) {
            click(next, "tv_skip_splash");
            next = followStarted(next);
        }
        return next;
    }

    public static void agreePrivacy() {
        clickInDialog(latestDialog(), "btn_dialog_submit");
    }

    /** The storage explanation dialog, then the system permission prompt, answered "allow". */
    public static void allowStorage(Activity activity) {
        Dialog explain = ShadowDialog.getLatestDialog();
        if (explain != null && explain.isShowing()) {
            clickText(explain.getWindow().getDecorView(), "确定");
        }
        grantRequested(activity);
    }

    /** Answers the last runtime permission request with "allow". */
    public static void grantRequested(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle();
    }

    /** The seeded account of the stand-in backend. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";

    /** On the login screen: phone, password, the agreement ticked, then "log in". */
    public static void logIn(Activity login, String phone, String password) {
        type(login, "et_phone", phone);
        type(login, "et_code", password);
        click(login, "tv_agree");
        click(login, "btn_login");
    }

    /** From the main screen: the centre QR button sends a logged-out user to log in; logs in there. */
    public static void logInFromMain(Activity main) {
        Activity login = openCentreButton(main);
        logIn(login, PHONE, PASSWORD);
        if (!login.isFinishing()) {
            throw new AssertionError("log-in failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the main screen's centre button (the QR code between the tabs). */
    public static Activity openCentreButton(Activity main) {
        clickCentre(main.getWindow().getDecorView(), id("iv_tab_qr_code"));
        settle();
        return followStarted(main);
    }

    /** The centre button holds an iv_tab_qr_code and, unlike the tabs (which hold one too), no tv_tab. */
    private static boolean clickCentre(View view, int id) {
        if (view.getId() == id && ((View) view.getParent()).findViewById(id("tv_tab")) == null) {
            hittable(view); // the finger lands on the icon
            tap((View) view.getParent());
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickCentre(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void type(Activity activity, String idName, String text) {
        View view = activity.getWindow().getDecorView().findViewById(id(idName));
        ((TextView) view).setText(text);
        settle();
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        return dialog;
    }

    public static void click(Activity activity, String idName) {
        click(activity.getWindow().getDecorView(), idName);
    }

    public static void clickInDialog(Dialog dialog, String idName) {
        click(dialog.getWindow().getDecorView(), idName);
    }

    public static void click(View root, String idName) {
        View view = root.findViewById(id(idName));
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        tap(view);
    }

    /** Taps the view as a finger would, after scrolling its list or scroll view to it as a user does. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        hittable(view);
        view.performClick();
        settle();
    }

    /** Fails unless a finger can hit the view: shown, with a size, inside its window. */
    public static void hittable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect rect = new android.graphics.Rect();
        View window = view.getRootView();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(rect)
                || !rect.intersect(0, 0, window.getWidth(), window.getHeight())) {
            throw new AssertionError("a finger can't hit " + describe(view) + ": shown " + view.isShown() + ", "
                    + view.getWidth() + "x" + view.getHeight() + " px, on screen " + rect + " of " + window.getWidth() + "x" + window.getHeight());
        }
    }

    private static String describe(View view) {
        String name = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
        return view.getClass().getSimpleName() + " " + name + texts(view);
    }

    /** Taps the first visible view whose text is the given one. */
    public static void clickText(View root, String text) {
        for (TextView view : textViews(root)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no view with text " + text + " in " + texts(root));
    }

    /** The first shown text view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, through the nearest view around it that reacts to taps (a row, a tab). */
    public static void tapRow(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new AssertionError("no id " + name);
        }
        return id;
    }

    /** The visible texts under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : textViews(root)) {
            if (view.isShown() && view.getText() != null && view.getText().length() > 0) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under root, then those shown once its list (swipe_target) is scrolled to the position, as a user scrolls down. */
    public static List<String> textsScrolledTo(View root, int position) {
        List<String> out = texts(root);
        ((androidx.recyclerview.widget.RecyclerView) root.findViewById(id("swipe_target"))).scrollToPosition(position);
        settle();
        out.addAll(texts(root));
        return out;
    }

    private static List<TextView> textViews(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Saves what the window shows as a PNG. */
    public static File screenshot(View decor, String name) {
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
