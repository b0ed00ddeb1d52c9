/*
 * Tests the home tab's content and its offline fallback. home() finds the HomeBusFragment among
 * the main activity's fragments. setOnline changes the network state through Robolectric's
 * ConnectivityManager shadow. revisitHome re-enters the tab through EventBus messages. The offline
 * test edits a shared backend record and counts stub calls to show two things: an offline revisit
 * reuses the kept data without a request, and an online revisit fetches the edited name.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.core.homepage.view.HomeBusFragment;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** B1: the home tab shows the server's notices, banners and menu sections; offline it shows what it kept. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Throws instead of returning null, so a missing tab fails with a clear message instead of a
     * later NullPointerException.
     */
    static Fragment home(FragmentActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeBusFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi NetworkInfo. Offline sets the active network to null,
        // which is how ConnectivityManager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Leaves the home tab and comes back, as a user switching tabs does. */
    static void revisitHome() {
        // Settling after each post lets the first message's work finish before the second is sent.
        EventBus.getDefault().post(new EventBusMessage<>(110));
        AppDriver.settle();
        EventBus.getDefault().post(new EventBusMessage<>(111));
        AppDriver.settle();
    }

    @Test
    public void homeShowsServerDataAndKeepsItOffline() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        List<String> shown = AppDriver.texts(home(main).getView());
        // The list is put in the failure message, so a missing text shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("新增夜班线路N5", "春节期间线路调整通知", "出行服务", "生活服务")));
        assertFalse("an expired notice stays off the home page", shown.contains("旧版月票停止发售"));
        com.youth.banner.Banner banner = home(main).getView().findViewById(AppDriver.id("top_banner"));
        // The test treats the banner's ViewPager adapter count as two more than the number of
        // banners. An adapter count of 4 therefore means 2 banners.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getAdapter().getCount() - 2);

        // Renames the first section in the stub store. Seeing the old name while offline proves
        // the page shows its kept copy, not a fresh fetch.
        JsonObject trip = AppDriver.backend().store.list("bizTypes").get(0);
        trip.addProperty("bizTypeName", "出行服务（新）");
        // Snapshot of the request count, taken before going offline, for the comparison after the
        // revisit.
        int requests = AppDriver.backend().calls("pub/app/operate/homePageBizData").size();
        setOnline(false);
        revisitHome();
        shown = AppDriver.texts(home(main).getView());
        assertTrue(shown.toString(), shown.contains("出行服务") && shown.contains("春节期间线路调整通知"));
        // An unchanged count proves the offline revisit made no homePageBizData request.
        assertEquals(requests, AppDriver.backend().calls("pub/app/operate/homePageBizData").size());

        setOnline(true);
        revisitHome();
        // Back online, the revisit fetches again and shows the renamed section.
        assertTrue(AppDriver.texts(home(main).getView()).contains("出行服务（新）"));
        // Restores the shared record for tests that run later.
        trip.addProperty("bizTypeName", "出行服务");
    }

    @Test
    public void theHomeTabGetsTheAppConfigPostedBeforeItRegistered() throws Exception {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        // Reads the private appInitParamVo field by reflection. A null value would fail at the
        // field access below with a NullPointerException.
        java.lang.reflect.Field field = HomeBusFragment.class.getDeclaredField("appInitParamVo");
        field.setAccessible(true);
        AppInitParamVo config = (AppInitParamVo) field.get(home(main));
        assertEquals("请将乘车码对准扫码器", config.qrCodeDisplayFirstHint);
    }
}
