/*
 * Tests the first-launch path: the privacy dialog, the storage permission, the countdown timer and
 * the guide, ending at the main screen. AppDriver.launch starts the launch activity, and each test
 * drives dialogs and permissions before following the started activities. privacyInit calls are
 * compared with a snapshot taken before launch, because the stub backend's call log accumulates
 * across tests.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalroria.smbus.core.main.view.MainActivity;
import com.zalroria.smbus.core.main.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A1: the privacy dialog, the storage permission, the timer, the guide pages, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallAgreesAndReachesMainThroughTheGuide() {
        // Snapshot, because earlier launches have already added privacyInit calls to the shared
        // log.
        int asked = AppDriver.backend().calls("pub/app/operate/privacyInit").size();
        Activity launch = AppDriver.launch();
        assertEquals(asked + 1, AppDriver.backend().calls("pub/app/operate/privacyInit").size());
        Dialog privacy = AppDriver.latestDialog();
        assertTrue(AppDriver.texts(privacy.getWindow().getDecorView()).toString().contains("《隐私政策》"));
        AppDriver.agreePrivacy();
        AppDriver.allowStorage(launch);
        // Waits 2 s so the countdown runs out and starts the next screen.
        AppDriver.wait(Duration.ofSeconds(2));
        Activity guide = AppDriver.followStarted(launch);
        assertEquals(SplashActivity.class, guide.getClass());
        // the first guide page offers skipping; the submit button waits for the last page
        assertTrue(AppDriver.texts(guide).toString(), AppDriver.texts(guide).contains("跳过") && !AppDriver.texts(guide).contains("确定"));
        AppDriver.clickText(guide.getWindow().getDecorView(), "跳过");
        assertEquals(MainActivity.class, AppDriver.followStarted(guide).getClass());
    }

    @Test
    public void theDialogsPolicyLinkOpensThePolicy() {
        Activity launch = AppDriver.launch();
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "查看隐私政策");
        // The policy link starts an activity with urlType "privateProtocol".
        assertEquals("privateProtocol", shadowOf(launch).getNextStartedActivity().getStringExtra("urlType"));
    }

    @Test
    public void tappingTheCountDownGoesOnOnce() {
        Activity launch = AppDriver.launch();
        AppDriver.agreePrivacy();
        AppDriver.allowStorage(launch);
        // The tap and the countdown running out could each go on. The test taps, then waits 2 s so
        // the countdown also ends.
        AppDriver.click(launch, "timer");
        AppDriver.wait(Duration.ofSeconds(2));
        int started = 0;
        // Drains every recorded Intent and counts only explicit ones. Exactly one SplashActivity
        // start means the tap and the timer did not both go on.
        for (Intent next = shadowOf(launch).getNextStartedActivity(); next != null; next = shadowOf(launch).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
                started++;
            }
        }
        assertEquals(1, started);
    }

    @Test
    public void declineThenAgreeInTheConfirmGoesOn() {
        Activity launch = AppDriver.launch();
        // Declining does not end the flow; it raises a second confirm dialog.
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_cancel");
        Dialog confirm = AppDriver.latestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).toString().contains("隐私政策"));
        AppDriver.clickText(confirm.getWindow().getDecorView(), "同意");
        AppDriver.wait(Duration.ofMillis(600));
        AppDriver.allowStorage(launch);
        AppDriver.wait(Duration.ofSeconds(2));
        assertEquals(SplashActivity.class, AppDriver.followStarted(launch).getClass());
    }

    @Test
    public void offlineAsksNothingAndTheDialogStillDecides() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        int asked = AppDriver.backend().calls("pub/app/operate/privacyInit").size();
        AppDriver.launch();
        assertEquals(asked, AppDriver.backend().calls("pub/app/operate/privacyInit").size());
        // With no privacyInit request, the privacy dialog must still be showing and waiting for
        // the user.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
