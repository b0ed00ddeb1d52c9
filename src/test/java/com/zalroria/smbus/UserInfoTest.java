/*
 * Drives the profile editing screen under Robolectric with native graphics, so bitmaps are really
 * drawn, encoded and decoded. One test edits the name, sex, birthday and avatar, then checks the
 * saved result in the seeded backend user, in the UserInfo singleton, in the served image and
 * after the screen is reopened. The other test checks that a name with an emoji is refused without
 * a save call. Both tests reach the screen through the profile helpers, which tap tv_person_info
 * on a logged-in main activity.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** F5: edit name, sex, birthday and avatar (picked, cropped, uploaded) and save; an emoji in the name is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTest {

    @Before
    public void loggedOut() {
        // UserInfo is a process-wide singleton, so logging out before every test keeps one test's
        // log-in from carrying into the next.
        UserInfo.getInstance().logOut();
    }

    /**
     * Used when only one visit to the profile is needed; the full-edit test keeps its own main
     * activity so it can open the profile a second time.
     */
    private static Activity profile() {
        return profile(AccountScreens.mineTabLoggedIn());
    }

    /**
     * The class assertion makes a wrong tap fail here rather than in a later findViewById.
     */
    private static Activity profile(Activity main) {
        AppDriver.click(main, "tv_person_info");
        Activity profile = AppDriver.followStarted(main);
        assertEquals(UserInfoActivity.class, profile.getClass());
        return profile;
    }

    /** The gallery answers with a picture the test draws. */
    private static void pickFromGallery(Activity profile) throws Exception {
        // Tapping the head opens a chooser dialog, and the gallery entry must be picked from that
        // dialog's own view tree.
        AppDriver.click(profile, "iv_user_head");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "从相册选择");
        // The intent is only peeked, and the same intent object is passed back to receiveResult
        // below so the result matches the request.
        Intent asked = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // The 1200x900 source is not square, so the 800x800 upload checked later shows that the
        // app resized it. The blue-heavy fill (red 40, blue 200) is what the final pixel check
        // looks for.
        Bitmap picture = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.settle();
    }

    /**
     * Depth-first search returning the first NumberPicker, or null. The caller treats that first
     * wheel as the year wheel and would throw on null.
     */
    private static NumberPicker yearWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = yearWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savesNameSexBirthdayAndAvatar() throws Exception {
        Activity main = AccountScreens.mineTabLoggedIn();
        Activity profile = profile(main);
        // The seeded default name must be shown before anything is edited.
        assertTrue(AppDriver.texts(profile).contains("乘客001"));

        AppDriver.type(profile, "et_user_real_name", "张三");
        // The female button must be saved as sex 1 (checked below).
        AppDriver.click(profile, "rb_female");
        AppDriver.click(profile, "tv_birthday");
        View picker = AppDriver.latestDialog().getWindow().getDecorView();
        yearWheel(picker).setValue(1995);
        AppDriver.clickText(picker, "确定");
        // The birthday shown is read back so the saved value can be compared with exactly what the
        // screen displays. Only the year is pinned, because month and day keep the picker's
        // defaults.
        String birthday = ((TextView) profile.findViewById(AppDriver.id("tv_birthday"))).getText().toString();
        assertTrue(birthday, birthday.startsWith("1995-"));
        pickFromGallery(profile);
        // The toolbar's right-hand view saves every edit at once.
        AppDriver.click(profile, "tv_toolbar_right");

        JsonObject user = AccountScreens.seededUser();
        assertEquals("张三", user.get("userName").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals(birthday, user.get("birthday").getAsString());
        String url = user.get("profileImg").getAsString();
        assertEquals(url, UserInfo.getInstance().profileImg);
        assertTrue(AppDriver.texts(profile).contains("更改信息成功！"));
        // The URL is fetched over the network from the stub backend, so this checks the uploaded
        // file itself, not just the stored string.
        try (InputStream served = new URL(url).openStream()) {
            Bitmap avatar = android.graphics.BitmapFactory.decodeStream(served);
            assertArrayEquals(new int[]{800, 800}, new int[]{avatar.getWidth(), avatar.getHeight()});
        }

        // opened again, the profile loads the saved (blue) avatar
        ImageView head = profile(main).findViewById(AppDriver.id("iv_user_head"));
        AppDriver.wait(java.time.Duration.ofMillis(500)); // the image loader hands results over in 200 ms batches
        // Polls until the loader has put a bitmap into the view, since a placeholder drawable may
        // be there first.
        Rx.idleUntil(() -> head.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // With the fill of red 40 and blue 200, the thresholds leave room for scaling and
        // compression while still rejecting a placeholder.
        assertTrue(Integer.toHexString(middle), Color.blue(middle) > 150 && Color.red(middle) < 100);
    }

    @Test
    public void anEmojiInTheNameIsRefused() {
        Activity profile = profile();
        // The call count is taken before typing, so the later assertion proves that no new update
        // was sent, whatever earlier calls exist.
        int asked = AppDriver.backend().calls("pri/app/user/updateCustomer").size();
        // The escaped surrogate pair appended to the name is the emoji the screen must refuse.
        AppDriver.type(profile, "et_user_real_name", "小明\uD83D\uDE00");
        AppDriver.click(profile, "tv_toolbar_right");
        assertTrue(AppDriver.texts(profile).contains("请不要输入表情"));
        assertEquals(asked, AppDriver.backend().calls("pri/app/user/updateCustomer").size());
    }
}
