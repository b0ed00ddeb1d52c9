/*
 * Tests registration and password reset, both opened from the login screen that the centre button
 * shows when logged out. fill enters the phone, asks for an SMS code whose reply fills the code
 * field, types the password twice and submits; both screens use the same view ids. Registration
 * sends the password as an MD5 hash, and the new account then logs in. Reset changes the first
 * stub user's stored hash, which its test puts back in finally so that later tests can still log
 * in.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.RegisterActivity;
import com.zalroria.smbus.core.usercenter.view.ResetPasswordActivity;
import com.zalroria.utilsmodule.util.DigestUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Call;

/** F2 register and F3 reset password, both reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterResetTest {

    @Before
    public void loggedOut() {
        // Each test starts logged out, so the centre button opens the login screen.
        UserInfo.getInstance().logOut();
    }

    private static Activity loginScreen() {
        return AppDriver.openCentreButton(AppDriver.launchToMain());
    }

    /** Phone, the SMS code (filled in by its reply), the password twice, then the button. */
    private static void fill(Activity screen, String phone, String password, String again) {
        AppDriver.type(screen, "et_user_mobile", phone);
        AppDriver.click(screen, "tv_get_code");
        AppDriver.type(screen, "et_password", password);
        AppDriver.type(screen, "et_password_confirm", again);
        AppDriver.click(screen, "btn_reset");
    }

    @Test
    public void registersANewPhoneThenLogsInWithIt() {
        Activity login = loginScreen();
        // tv_login_type on the login screen opens registration.
        AppDriver.click(login, "tv_login_type");
        Activity register = AppDriver.followStarted(login);
        assertEquals(RegisterActivity.class, register.getClass());
        fill(register, "13900000009", "pass12345", "pass12345");
        // Registration needs a confirmation in a dialog before its screen finishes.
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_dialog_submit");
        assertTrue(register.isFinishing());
        // The server receives the MD5 of the password, not the plain text.
        Call call = AppDriver.backend().calls("pub/app/login/register").get(0);
        assertEquals(DigestUtils.md5("pass12345"), call.param("password"));

        // The login screen is still open under registration and now accepts the new account.
        AppDriver.logIn(login, "13900000009", "pass12345");
        assertTrue(login.isFinishing());
        assertEquals("13900000009", UserInfo.getInstance().mobileNo);
    }

    @Test
    public void passwordsMustMatchAndBeLettersAndDigits() {
        Activity login = loginScreen();
        AppDriver.click(login, "tv_login_type");
        Activity register = AppDriver.followStarted(login);
        // Baseline count: none of the three fills below may reach the register endpoint.
        int asked = AppDriver.backend().calls("pub/app/login/register").size();
        fill(register, "13900000008", "pass12345", "pass12346");
        assertTrue(AppDriver.texts(register).contains("两次输入密码必须相同"));
        // Digits alone break the letters-and-digits rule.
        fill(register, "13900000008", "12345678", "12345678");
        assertTrue(AppDriver.texts(register).contains("密码应为8-15位字母和数字的组合"));
        // This password has 16 characters, one over the 15 allowed, and must be turned down too;
        // only the absence of a server call is checked.
        fill(register, "13900000008", "abc1234567890123", "abc1234567890123");
        assertEquals(asked, AppDriver.backend().calls("pub/app/login/register").size());
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetPasswordReturnsToLoginWithItsMessage() {
        // The test changes this user's password in the shared store, so the old hash is kept for
        // the finally block.
        JsonObject user = AppDriver.backend().store.list("users").get(0);
        String before = user.get("password").getAsString();
        try {
            Activity login = loginScreen();
            AppDriver.click(login, "tv_forget_password");
            Activity reset = AppDriver.followStarted(login);
            assertEquals(ResetPasswordActivity.class, reset.getClass());
            fill(reset, AppDriver.PHONE, "newpass123", "newpass123");
            assertTrue(reset.isFinishing());
            // The reset screen's result code and intent are handed to login by hand, then settled,
            // so login can show 重置密码成功！.
            shadowOf(login).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(),
                    shadowOf(reset).getResultIntent());
            AppDriver.settle();
            assertTrue(AppDriver.texts(login).contains("重置密码成功！"));
            // The store now holds the MD5 of the new password.
            assertEquals(DigestUtils.md5("newpass123"), user.get("password").getAsString());

            AppDriver.logIn(login, AppDriver.PHONE, "newpass123");
            assertTrue(login.isFinishing());
        } finally {
            // Puts the original hash back even when an assertion fails, since other tests log in
            // with it.
            user.addProperty("password", before);
        }
    }
}
