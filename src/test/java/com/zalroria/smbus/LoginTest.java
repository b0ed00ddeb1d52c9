/*
 * Drives the log-in screen, opened from the main screen's centre button, against the test backend.
 * The first test follows the privacy link, asks for an SMS code, and logs in with the password. It
 * then checks the request sent, the stored UserInfo row, the logged-in state and the masked number
 * shown on the main screen. The second test checks that the agreement tick, an empty or malformed
 * phone and an empty password each stop the attempt with a message. Only the final wrong-password
 * attempt reaches the backend.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.DigestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F1: log in with the password from the centre button; the SMS code fills the field; the checks before any call. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * UserInfo comes from getInstance and can hold state left by an earlier test in the same run,
     * so each test starts by logging out.
     */
    @org.junit.Before
    public void loggedOut() {
        UserInfo.getInstance().logOut();
    }

    @Test
    public void logsInWithPasswordAndStaysLoggedIn() {
        Activity main = AppDriver.launchToMain();
        Activity login = AppDriver.openCentreButton(main);
        assertTrue(AppDriver.texts(login).contains("欢迎登录"));
        // The privacy link opens the page the log-in config names, on this backend.
        TextView protocol = login.findViewById(AppDriver.id("tv_protocol"));
        android.text.Spanned text = (android.text.Spanned) protocol.getText();
        // The span is found at the first character of "隐私政策" and its onClick is invoked directly,
        // which stands for tapping that link.
        int at = text.toString().indexOf("隐私政策");
        text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(protocol);
        // The started page's url extra must be the build's BASE_URL followed by "web/privacy".
        assertEquals(com.zalroria.smbus.BuildConfig.BASE_URL + "web/privacy",
                org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        AppDriver.type(login, "et_phone", AppDriver.PHONE);
        AppDriver.click(login, "tv_get_code");
        // The code request must carry the phone number just typed as its mobileNo parameter.
        String sent = AccountScreens.last("pub/app/login/code").param("mobileNo");
        assertEquals(AppDriver.PHONE, sent);
        // After the request, the code field holds six characters.
        assertEquals(6, ((TextView) login.findViewById(AppDriver.id("et_code"))).getText().length());

        AppDriver.logIn(login, AppDriver.PHONE, AppDriver.PASSWORD);
        assertTrue(login.isFinishing());
        // The password parameter sent is the MD5 digest of the password, not the plain text.
        assertEquals(DigestUtils.md5(AppDriver.PASSWORD),
                AccountScreens.last("pub/app/login/loginWithPwd").param("password"));
        // findFirst reads the persisted UserInfo row, which shows the log-in was saved and not
        // only kept in memory.
        UserInfo stored = DataSupport.findFirst(UserInfo.class);
        assertEquals(AppDriver.PHONE, stored.mobileNo);
        assertTrue(UserInfo.getInstance().isLogIn());
        // the "mine" tab heard event 9 and shows the (half-hidden) number
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("138****0001"));
    }

    @Test
    public void checksComeBeforeAnyCall() {
        Activity login = AppDriver.openCentreButton(AppDriver.launchToMain());
        // This count of loginWithPwd calls made before this test acts is the baseline for the
        // final check.
        int asked = AppDriver.backend().calls("pub/app/login/loginWithPwd").size();
        AppDriver.type(login, "et_phone", AppDriver.PHONE);
        AppDriver.type(login, "et_code", AppDriver.PASSWORD);
        // The agreement is not ticked yet, so the attempt stops with a toast before any other
        // check.
        AppDriver.click(login, "btn_login");
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());

        // Ticking the agreement changes its box from empty to ticked.
        TextView agree = login.findViewById(AppDriver.id("tv_agree"));
        // This holds the current state drawable of the start-side compound drawable. assertNotSame
        // compares object identity, so a redrawn tick shows up as a different drawable.
        android.graphics.drawable.Drawable unticked = agree.getCompoundDrawablesRelative()[0].getCurrent();
        AppDriver.click(login, "tv_agree");
        assertNotSame(unticked, agree.getCompoundDrawablesRelative()[0].getCurrent());
        AppDriver.type(login, "et_phone", "");
        AppDriver.click(login, "btn_login");
        assertTrue(AppDriver.texts(login).contains("请输入手机号"));
        // Five digits is not a valid phone number, so the format message appears instead of the
        // empty-field one.
        AppDriver.type(login, "et_phone", "12345");
        AppDriver.click(login, "btn_login");
        assertTrue(AppDriver.texts(login).contains("请输入正确的手机号码!"));
        AppDriver.type(login, "et_phone", AppDriver.PHONE);
        AppDriver.type(login, "et_code", "");
        AppDriver.click(login, "btn_login");
        assertTrue(AppDriver.texts(login).contains("请输入密码"));
        // A well-formed phone and a non-empty wrong password pass every local check, so this
        // attempt is sent and the backend refuses it.
        AppDriver.type(login, "et_code", "wrong123");
        AppDriver.click(login, "btn_login");
        assertTrue(AppDriver.texts(login).contains("手机号或密码错误"));
        // Exactly one call was added since the baseline, which shows that every earlier attempt
        // was stopped locally.
        assertEquals(asked + 1, AppDriver.backend().calls("pub/app/login/loginWithPwd").size());
        // A failed log-in leaves the screen open.
        assertFalse(login.isFinishing());
    }
}
