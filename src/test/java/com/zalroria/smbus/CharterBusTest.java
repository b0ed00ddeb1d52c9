package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.zalroria.smbus.base.api.ClientConfig;
import com.zalroria.smbus.core.charterbus.view.CharterBusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * K1: the charter page. Nothing reached starts CharterBusActivity (only the unreached MenuMoreAdapter
 * does, for a logged-in user), so the test starts MenuMoreActivity and taps its charter entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CharterBusTest {

    static Object call(Object bridge, String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /** What the system reports as the task's top activity (Robolectric keeps no task list of its own). */
    static void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    @Test
    public void theCharterPageOpensSignedAndItsPaymentsLeaveTheOrderUnpaid() throws Exception {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        Intent toCharter = AppDriver.menuMoreIntent(main, R.string.menu_micro_charter_bus);
        assertEquals(CharterBusActivity.class.getName(), toCharter.getComponent().getClassName());
        ActivityController<CharterBusActivity> controller = Robolectric.buildActivity(CharterBusActivity.class, toCharter).setup();
        AppDriver.settle();
        Activity page = controller.get();
        WebView web = WebServicesTest.web(page);
        assertEquals("https://h5.transit.example/merchant-web-h5-v2/bus/pub/app/chartered/chtIndex#/charteredcar/index",
                shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(ClientConfig.getClientKeyApp(), headers.get("app_id"));
        assertEquals(WebServicesTest.sign(headers), headers.get("sign"));

        Object bridge = shadowOf(web).getJavascriptInterface("lanvonia");
        assertFalse((Boolean) call(bridge, "isInstallPaymentApp", 1));
        assertFalse((Boolean) call(bridge, "isInstallPaymentApp", 2));

        // Alipay: the SDK finds no Alipay here and answers unpaid; the page then shows its result page.
        call(bridge, "callAliPay", "app_id=1&biz_content={\"out_trade_no\":\"C100\"}", "https://h5.transit.example/pay/result?orderNo=C100");
        Rx.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("orderNo=C100"));
        assertEquals("https://h5.transit.example/pay/result?orderNo=C100", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebServicesTest.sign(shadowOf(web).getLastAdditionalHttpHeaders()), shadowOf(web).getLastAdditionalHttpHeaders().get("sign"));

        // WeChat H5: the page names its result page, then goes to WeChat's pay link; the app hands the link
        // to WeChat and, back on the page, opens the result page.
        call(bridge, "setRedirectUrl", "https://h5.transit.example/pay/result?orderNo=C101");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx101"));
        Intent toWeChat = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toWeChat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx101", toWeChat.getDataString());
        controller.pause();
        onTop(page);
        controller.resume();
        AppDriver.wait(Duration.ofMillis(600));
        Rx.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("orderNo=C101"));
        assertEquals("https://h5.transit.example/pay/result?orderNo=C101", shadowOf(web).getLastLoadedUrl());
    }
}
