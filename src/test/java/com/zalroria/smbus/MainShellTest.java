/*
 * Launches the main screen and checks its tab structure. The four tab fragments must be attached,
 * EventBusMessage codes posted on the default EventBus must move the ViewPager, and the centre
 * button must open UserLoginActivity. The second test raises the backend's latestVersion before
 * launch, so the start-up version check shows the update dialog, and then closes that dialog.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A2: the four tabs, tab switching by event, the centre button, the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Test
    public void tabsShowTheirFragmentsAndSwitchOnEvents() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        List<String> fragments = new ArrayList<>();
        // Fragments are compared by simple class name, so containsAll only needs the four tab
        // fragments to be present among whatever is attached.
        main.getSupportFragmentManager().getFragments().forEach(f -> fragments.add(f.getClass().getSimpleName()));
        assertTrue(fragments.toString(), fragments.containsAll(java.util.Arrays.asList(
                "HomeBusFragment", "BusSearchFragment", "WalletPackageFragment", "UserCenterFragment")));
        ViewPager pager = main.findViewById(AppDriver.id("vp"));
        // Code 112 selects page 2, 110 selects page 1 and 111 selects page 0. settle lets the
        // posted work run before the page is read.
        EventBus.getDefault().post(new EventBusMessage<>(112));
        AppDriver.settle();
        assertEquals(2, pager.getCurrentItem());
        EventBus.getDefault().post(new EventBusMessage<>(110));
        AppDriver.settle();
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(new EventBusMessage<>(111));
        AppDriver.settle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(UserLoginActivity.class, AppDriver.openCentreButton(main).getClass());
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialog() {
        // The store is changed before launchToMain, so the version check made at launch already
        // sees "9.0.0".
        JsonObject app = AppDriver.backend().store.object("app");
        app.addProperty("latestVersion", "9.0.0");
        AppDriver.launchToMain();
        Dialog update = AppDriver.latestDialog();
        String shown = AppDriver.texts(update.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("优化乘车码体验") && shown.contains("立即更新"));
        // The close button must dismiss the dialog.
        AppDriver.clickInDialog(update, "iv_close");
        assertFalse(update.isShowing());
    }
}
