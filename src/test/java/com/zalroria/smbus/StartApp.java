package com.zalroria.smbus;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host's part only. Starts the stand-in backend, launches the app, agrees to
 * the privacy dialog as a user would, lets the timer run, and prints and saves each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() {
        Activity launch = AppDriver.launch();
        show(launch, "1-launch");
        AppDriver.agreePrivacy();
        AppDriver.allowStorage(launch);
        AppDriver.wait(java.time.Duration.ofSeconds(2));
        Activity next = AppDriver.followStarted(launch);
        show(next, "2-" + next.getClass().getSimpleName());
        if (next.getClass().getSimpleName().equals("SplashActivity")) {
            AppDriver.click(next, "tv_skip_splash");
            next = AppDriver.followStarted(next);
            show(next, "3-" + next.getClass().getSimpleName());
        }
    }

    private static void show(Activity activity, String name) {
        System.out.println("== " + activity.getClass().getName() + ": " + AppDriver.texts(activity));
        System.out.println("   saved " + AppDriver.screenshot(activity.getWindow().getDecorView(), name).getAbsolutePath());
    }
}
