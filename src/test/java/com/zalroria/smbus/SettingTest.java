/*
 * Drives the settings screen reached from the logged-in mine tab through a version check, the
 * about-us dialog and a confirmed log-out, checking each step against the backend's store and
 * recorded calls. The update check runs twice: first against the store as seeded, then after
 * latestVersion is raised, so the second click must come after that write. Events is registered on
 * the default EventBus only around the log-out confirm, so it counts just the messages that step
 * posts.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.setting.view.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** F6: settings from the mine tab: version check, about us, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** Counts the EventBus messages of each type. */
    public static class Events {
        /**
         * Message types in arrival order, with duplicates kept, so a count of one proves a type
         * was posted exactly once and not merely at least once.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage message) {
            types.add(message.type);
        }
    }

    /**
     * Opens settings by clicking the main screen's tv_setting link, and fails the test unless the
     * started activity is a SettingActivity, so later clicks can rely on its views.
     */
    private static Activity settings(Activity main) {
        AppDriver.click(main, "tv_setting");
        Activity settings = AppDriver.followStarted(main);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void checksVersionShowsAboutUsAndLogsOut() {
        // Clears any session an earlier test left before mineTabLoggedIn logs in again.
        UserInfo.getInstance().logOut();
        Activity main = AccountScreens.mineTabLoggedIn();
        Activity settings = settings(main);
        AppDriver.click(settings, "layout_setting_check_update");
        assertTrue(AppDriver.texts(settings).contains("当前已是最新版本"));
        // Writes into the backend's stored app object, so the next check finds version 1.2.0 and
        // opens the update dialog instead of showing the up-to-date text.
        AppDriver.backend().store.object("app").addProperty("latestVersion", "1.2.0");
        AppDriver.click(settings, "layout_setting_check_update");
        View update = AppDriver.latestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(update).toString(), AppDriver.texts(update).toString().contains("优化乘车码体验"));
        assertTrue(AppDriver.texts(settings).contains("发现新版本 V1.2.0"));
        AppDriver.click(update, "iv_close");

        AppDriver.click(settings, "tv_setting_about_us");
        String about = AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(about, about.contains("关于我们") && about.contains("客服热线：0598-1234567"));
        AppDriver.latestDialog().dismiss();

        // Read before logging out because UserInfo clears it afterwards, and the logout call and
        // the store lookup are checked against this token.
        String token = UserInfo.getInstance().token;
        Events events = new Events();
        EventBus.getDefault().register(events);
        AppDriver.click(settings, "tv_setting_log_out");
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_dialog_submit");
        // Unregistering straight after the confirm keeps later posts out of the count.
        EventBus.getDefault().unregister(events);
        assertEquals(token, AccountScreens.last("pri/app/user/logout").token);
        assertTrue(settings.isFinishing());
        assertFalse(UserInfo.getInstance().isLogIn());
        assertNull(DataSupport.findFirst(UserInfo.class));
        assertNull(AppDriver.backend().store.userByToken(token));
        // Exactly one message of type 8 must have been posted during the log-out.
        assertEquals(1, events.types.stream().filter(type -> type == 8).count());
        assertTrue(AppDriver.texts(main).contains("点击登录"));
    }
}
