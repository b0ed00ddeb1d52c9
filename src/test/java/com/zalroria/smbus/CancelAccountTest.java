/*
 * Drives account cancellation end to end from the logged-in mine tab. The path runs through
 * settings, the protocol screen, the checks, the reason picker and the SMS-code screen, then to
 * the success screen, and afterwards the account can log in only by confirming the withdrawal.
 * Both cases share checks(), which returns on the checks screen once its results have had time to
 * load. The second case edits the seeded user so that a blocking check fails and an extra result
 * shows.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.logoutAccount.view.LogoutDetectionActivity;
import com.zalroria.smbus.core.logoutAccount.view.LogoutProtocolActivity;
import com.zalroria.smbus.core.logoutAccount.view.LogoutSelectActivity;
import com.zalroria.smbus.core.logoutAccount.view.LogoutSuccessActivity;
import com.zalroria.smbus.core.logoutAccount.view.UserLogoutActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.DigestUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** F7: settings -> protocol -> checks -> reason -> SMS code -> cancelled; the account then logs in only by withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    @Before
    public void loggedOut() {
        // Each case starts logged out, so mineTabLoggedIn and the later log-in begin from the same
        // state whatever ran before.
        UserInfo.getInstance().logOut();
    }

    /** From the start: logged in, mine tab, settings, "cancel account", the protocol ticked and started. */
    private static Activity checks(Activity main) {
        AppDriver.click(main, "tv_setting");
        Activity settings = AppDriver.followStarted(main);
        AppDriver.click(settings, "tv_setting_logout_account");
        Activity protocol = AppDriver.followStarted(settings);
        assertEquals(LogoutProtocolActivity.class, protocol.getClass());
        // The start button stays disabled until the protocol box is ticked, and ticking
        // rb_protocol is what enables it.
        assertFalse(protocol.findViewById(AppDriver.id("tv_begin_logout")).isEnabled());
        AppDriver.click(protocol, "rb_protocol");
        AccountScreens.tap(protocol, "tv_begin_logout");
        Activity checks = AppDriver.followStarted(protocol);
        assertEquals(LogoutDetectionActivity.class, checks.getClass());
        // Five seconds let the checks' requests and any dialog they raise finish before the caller
        // reads the screen.
        AppDriver.wait(Duration.ofSeconds(5));
        return checks;
    }

    @Test
    public void cancelsThroughTheFiveScreensThenLogsInOnlyByWithdrawing() {
        Activity main = AccountScreens.mineTabLoggedIn();
        Activity checks = checks(main);
        // the balance is a warning: the user is asked, and confirming lets them go on
        String question = AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(question, question.contains("账户余额还有50.00元"));
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_dialog_submit");
        // Confirming the dialog only clears the warning; the next button still has to be tapped to
        // move on.
        AccountScreens.tap(checks, "btn_next");

        Activity select = AppDriver.followStarted(checks);
        assertEquals(LogoutSelectActivity.class, select.getClass());
        AccountScreens.tapText(select.getWindow().getDecorView(), "其他原因");
        // With the other-reason option chosen, OK stays disabled until text is typed into
        // et_content.
        assertFalse("其他 needs typed text", select.findViewById(AppDriver.id("tv_ok")).isEnabled());
        AccountScreens.showsWhereToType(select.getWindow().getDecorView(), "et_content");
        AccountScreens.type(select.getWindow().getDecorView(), "et_content", "换了新号码");
        AccountScreens.tap(select, "tv_ok");

        Activity code = AppDriver.followStarted(select);
        assertEquals(UserLogoutActivity.class, code.getClass());
        // The screen shows the account's phone masked in the middle, not in full.
        assertTrue(AppDriver.texts(code).contains("138****0001"));
        AppDriver.click(code, "tv_get_code");
        TextView getCode = code.findViewById(AppDriver.id("tv_get_code"));
        // After the tap the button shows a countdown whose number begins with 5 and is disabled.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().startsWith("重新获取(5"));
        assertFalse(getCode.isEnabled());
        // Sixty-one seconds are enough for the countdown to run out and enable the button again.
        AppDriver.wait(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        AccountScreens.tap(code, "btn_logout");
        // Here the dialog button with id btn_order_dialog_cancel is the one that sends
        // appAccountCancel, as the next assertion shows.
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_order_dialog_cancel");
        // The typed text is sent as the reason, not the label of the option that was picked.
        assertEquals("换了新号码", AccountScreens.last("pri/app/user/appAccountCancel").param("reason"));

        Activity done = AppDriver.followStarted(code);
        assertEquals(LogoutSuccessActivity.class, done.getClass());
        assertTrue(AppDriver.texts(done).contains("注销申请已提交"));
        // On success the earlier screens of the flow are finishing, so back cannot return into
        // them.
        assertTrue(checks.isFinishing() && select.isFinishing() && code.isFinishing());
        assertFalse(UserInfo.getInstance().isLogIn());
        Rx.idleUntil(done::isFinishing);
        // The success screen finishes by itself, with no tap.
        assertTrue(done.isFinishing());

        Activity login = AppDriver.openCentreButton(main);
        AppDriver.logIn(login, AppDriver.PHONE, AppDriver.PASSWORD);
        // The log-in screen stays open because an account under cancellation is first asked, in a
        // dialog, whether to withdraw.
        assertFalse(login.isFinishing());
        AppDriver.click(AppDriver.latestDialog().getWindow().getDecorView(), "btn_order_dialog_submit");
        // The withdrawal request carries the MD5 of the typed password as its code parameter.
        assertEquals(DigestUtils.md5(AppDriver.PASSWORD),
                AccountScreens.last("pub/app/login/cancelAccountCancelApply").param("code"));
        assertTrue(login.isFinishing());
        assertTrue(UserInfo.getInstance().isLogIn());
        // The stub's stored user is back to accountState 0 after the withdrawal.
        assertEquals(0, AccountScreens.seededUser().get("accountState").getAsInt());
    }

    @Test
    public void aBlockingCheckStopsAndExtraResultsAreShown() {
        // seededUser returns the stored object itself, so these edits reach the stub backend, and
        // the finally block resets both flags for the other case.
        JsonObject user = AccountScreens.seededUser();
        user.addProperty("debtFlag", true);
        user.addProperty("realNameAuth", true);
        try {
            Activity checks = checks(AccountScreens.mineTabLoggedIn());
            List<String> rows = AppDriver.texts(checks);
            // One row is the failed debt check and the other is the extra real-name result.
            assertTrue(rows.toString(), rows.contains("账户无欠款及待支付账单") && rows.contains("实名认证信息将被清除"));
            // A failed blocking check keeps the next button disabled.
            assertFalse(checks.findViewById(AppDriver.id("btn_next")).isEnabled());
        } finally {
            user.addProperty("debtFlag", false);
            user.addProperty("realNameAuth", false);
        }
    }
}
