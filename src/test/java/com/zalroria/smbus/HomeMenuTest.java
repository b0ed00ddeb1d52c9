/*
 * Tests that tapping a home-page menu item starts the screen its redirectType and bizCode call
 * for. Each test launches the app to the main screen, taps items by label through HomeDriver, and
 * reads back the Intent that Robolectric recorded. The icon-less test blanks icons in the stub
 * backend's shared menu records and puts them back in a finally block, so later tests see the
 * seeded icons. The icon test downloads each menu's icon from the stub server and polls the item's
 * ImageView until it shows a bitmap equal to it.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import com.zalroria.smbus.core.charterbus.view.MenuWebActivity;
import com.zalroria.smbus.core.charterbus.view.ParkingPaymentActivity;
import com.zalroria.smbus.core.homepage.view.MenuDetailPageActivity;
import com.zalroria.smbus.core.homepage.view.QRCodeScanActivity;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.thirdapp.view.ThirdAppAccessWebActivity;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

/** B2: a home menu item opens by its redirectType and bizCode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMenuTest {

    /**
     * Robolectric's getNextStartedActivity removes the Intent it returns from the recorded queue,
     * so each tap reads only the Intent its own tap started. It returns null when the tap started
     * nothing.
     */
    static Intent tap(Activity main, String menu) {
        HomeDriver.tapMenu(main, menu);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Compares by class name through getComponent(), so it fits only explicit intents; an implicit
     * Intent has no component.
     */
    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void menuItemsOpenByRedirectTypeAndBizCode() {
        Activity main = AppDriver.launchToMain();
        String base = com.zalroria.smbus.BuildConfig.BASE_URL;

        // This item opens an implicit ACTION_VIEW intent for the browser, so it is checked by
        // action and data rather than by assertOpens.
        Intent browser = tap(main, "集团官网");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.transit-app.example/", browser.getDataString());
        assertOpens(GlobalSearchPageActivity.class, tap(main, "线路查询"));
        assertOpens(ParkingPaymentActivity.class, tap(main, "停车缴费"));
        Intent detail = tap(main, "全部生活服务");
        assertOpens(MenuDetailPageActivity.class, detail);
        // Defaulting to 0 makes a missing bizType extra fail instead of passing by chance.
        assertEquals(2, detail.getIntExtra("bizType", 0));
        Intent web = tap(main, "便民服务");
        assertOpens(MenuWebActivity.class, web);
        assertEquals("https://h5.transit.example/life/index", web.getStringExtra("url"));
        Intent third = tap(main, "拼车出行");
        assertOpens(ThirdAppAccessWebActivity.class, third);
        // The expected address is built from BuildConfig.BASE_URL, so it follows whatever base URL
        // the build is configured with.
        assertEquals(base + "pri/app/thirdApp/gateway?appCode=carpool", third.getStringExtra("url"));
        Intent scan = tap(main, "扫一扫");
        assertOpens(QRCodeScanActivity.class, scan);
        assertEquals("扫描站牌上的二维码", scan.getStringExtra("intro"));
    }

    /** Menus the backend sends without an icon (in a grid and in a list section) still show and open. */
    @Test
    public void menusWithoutAnIconStillOpen() {
        // The records themselves serve as keys. Because the map is only iterated, never looked up,
        // their contents may change after insertion.
        java.util.Map<JsonObject, String> icons = new java.util.LinkedHashMap<>();
        for (JsonObject menu : AppDriver.backend().store.list("menus")) {
            String name = menu.get("bizName").getAsString();
            // Only these two items lose their icon; each one's original bizIcon is kept for the
            // restore in the finally block.
            if (name.equals("线路查询") || name.equals("便民服务")) {
                icons.put(menu, menu.get("bizIcon").getAsString());
                menu.addProperty("bizIcon", "");
            }
        }
        try {
            // The launch comes after the edit so the app receives the blanked records.
            Activity main = AppDriver.launchToMain();
            assertOpens(GlobalSearchPageActivity.class, tap(main, "线路查询"));
            assertOpens(MenuWebActivity.class, tap(main, "便民服务"));
        } finally {
            // Puts each saved bizIcon back on its record even when an assertion above fails.
            icons.forEach((menu, icon) -> menu.addProperty("bizIcon", icon));
        }
    }

    /** The icon labels are hidden: the menus' own images (each with its word) tell them apart. */
    @Test
    public void theHomeMenuIconsAreTheirOwnImages() throws Exception {
        Activity main = AppDriver.launchToMain();
        Bitmap route = assertShowsItsIcon(main, "线路查询");
        Bitmap customBus = assertShowsItsIcon(main, "定制公交");
        // Two items showing different bitmaps proves each shows its own image and not a shared
        // placeholder.
        assertFalse(route.sameAs(customBus));
    }

    /** The menu's icon on the home page is the image the backend serves at its bizIcon; returns that image. */
    private static Bitmap assertShowsItsIcon(Activity main, String bizName) throws Exception {
        // If no menu has this bizName, image stays null; shows() then returns false and the
        // assertion names the missing item.
        Bitmap image = null;
        for (JsonObject menu : AppDriver.backend().store.list("menus")) {
            if (menu.get("bizName").getAsString().equals(bizName)) {
                // The expected bitmap is decoded from the bytes the stub server serves for this
                // bizIcon. If several menus share the name, the last match wins.
                try (InputStream in = new URL(StubServer.address(menu.get("bizIcon").getAsString())).openStream()) {
                    image = BitmapFactory.decodeStream(in);
                }
            }
        }
        // Finds the item's row by its bizName, then the icon view inside it.
        ImageView icon = HomeDriver.menuItem(main.getWindow().getDecorView(), bizName).findViewById(AppDriver.id("iv"));
        AppDriver.hittable(icon);
        // Polls at most 40 times, 250 ms apart, so it waits about 10 s at most and stops as soon
        // as the icon matches.
        for (int i = 0; i < 40 && !shows(icon, image); i++) {
            AppDriver.wait(Duration.ofMillis(250)); // the image loader hands results over in 200 ms batches
        }
        assertTrue(bizName, shows(icon, image));
        return image;
    }

    /**
     * True only for a BitmapDrawable whose bitmap matches by Bitmap.sameAs (size, config and
     * pixels); a null or non-bitmap drawable gives false.
     */
    private static boolean shows(ImageView view, Bitmap image) {
        Drawable shown = view.getDrawable();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().sameAs(image);
    }

    @Test
    public void aMenuNeedingLoginSendsALoggedOutUserToLogIn() {
        Activity main = AppDriver.launchToMain();
        // This test performs no login, so the 优惠票卡 item starts the login screen instead of its
        // own.
        assertOpens(UserLoginActivity.class, tap(main, "优惠票卡"));
    }

    @Test
    public void aMenuWithoutAddressSaysItIsBeingDeveloped() {
        Activity main = AppDriver.launchToMain();
        // A null Intent means the tap started no activity; the app shows the 功能开发中 text on the
        // main screen instead.
        assertNull(tap(main, "旅游专线"));
        assertTrue(AppDriver.texts(main).contains("功能开发中，敬请期待"));
    }
}
