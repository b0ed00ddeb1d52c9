/*
 * Drives the app under Robolectric by sending the broadcasts a JPush service would send, then
 * checks what the app does with them. A registration broadcast leads to one sendPushInfo call to
 * the backend, and custom messages are turned into EventBus messages and UserInfo updates. Each
 * custom message carries an optType and a data field that is itself a JSON string. An Events
 * subscriber on the default bus records everything posted between its register and unregister
 * calls. push settles the app after each broadcast, so receivers and posted events have run before
 * the asserts read them.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.push.entity.MbsTransferBusNoticeVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** A3: the push service's broadcasts become the app's events; the registration id reaches the server once. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Collects every EventBusMessage posted on the default bus while registered, in posting order.
     */
    public static class Events {
        final List<EventBusMessage<?>> seen = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage<?> message) {
            seen.add(message);
        }

        EventBusMessage<?> last() {
            // Returns null when nothing was posted, so a test that reads a field of last() then
            // fails with a NullPointerException rather than an assertion message.
            return seen.isEmpty() ? null : seen.get(seen.size() - 1);
        }
    }

    /** What the push service broadcasts: its action, the app's package as category, to the app's package. */
    static void push(String action, String extraKey, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to the app's own receivers, and the category carries the
        // package name as the class comment describes.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra(extraKey, extra);
        app.sendBroadcast(intent);
        // Runs the queued receiver work and any events it posts before the caller asserts.
        AppDriver.settle();
    }

    static void message(String json) {
        // The JSON goes in as the string extra of a MESSAGE_RECEIVED broadcast; because data
        // inside it is a JSON string too, the callers escape its quotes twice.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.EXTRA", json);
    }

    @Test
    public void registrationAndMessagesBecomeEvents() {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        Events events = new Events();
        EventBus.getDefault().register(events);

        // The count is taken first so the check below is relative: exactly one new call after the
        // registration broadcast, whatever was sent before.
        int sent = AppDriver.backend().calls("pri/app/user/sendPushInfo").size();
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "1a0018970a");
        assertEquals(sent + 1, AppDriver.backend().calls("pri/app/user/sendPushInfo").size());
        // The user record in the store is expected to hold the id JPushInterface reports for the
        // app.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                AppDriver.backend().store.list("users").get(0).get("pushRegId").getAsString());

        // optType 1000 carries a ride record; it is posted as event type 81, and its
        // currentAvailBalance of 4800 is also copied into UserInfo.availBalance.
        message("{\"optType\":\"1000\",\"data\":\"{\\\"enterTime\\\":4102444800000,\\\"currentAvailBalance\\\":4800,\\\"currentBalance\\\":4800,\\\"maxUseTimeOffline\\\":3}\"}");
        assertEquals(81, events.last().type);
        assertEquals(4800, ((BusRecord) events.last().msg).currentAvailBalance);
        assertEquals(4800, UserInfo.getInstance().availBalance);
        // optType 1001 is posted under the same number, with its data parsed into a
        // MbsTransferBusNoticeVo.
        message("{\"optType\":\"1001\",\"data\":\"{\\\"orderId\\\":\\\"M1\\\",\\\"newBusNo\\\":\\\"闽G12345\\\"}\"}");
        assertEquals(1001, events.last().type);
        assertEquals("闽G12345", ((MbsTransferBusNoticeVo) events.last().msg).newBusNo);
        message("{\"optType\":\"1003\",\"data\":\"{}\"}");
        assertEquals(1003, events.last().type);
        // 1008 and 1009 post fixed text strings as the message rather than parsed data.
        message("{\"optType\":\"1008\",\"data\":\"{}\"}");
        assertEquals("约巴即将到达上车点", events.last().msg);
        message("{\"optType\":\"1009\",\"data\":\"{}\"}");
        assertEquals("约巴即将到达下车点", events.last().msg);
        // 1201 is checked through UserInfo only; its maxUseTimeOffline of 0 ends up there.
        message("{\"optType\":\"1201\",\"data\":\"{\\\"maxUseTimeOffline\\\":0}\"}");
        assertEquals(0, UserInfo.getInstance().maxUseTimeOffline);
        // Unregistering stops this subscriber from collecting events in later tests that share the
        // default bus.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void messagesOfAnUnknownTypeOrWithoutDataPostNothing() {
        AppDriver.launchToMain();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Three inputs that must post nothing: an unknown optType, a missing data field and an
        // empty data string.
        message("{\"optType\":\"1999\",\"data\":\"{}\"}");
        message("{\"optType\":\"1001\"}");
        message("{\"optType\":\"1008\",\"data\":\"\"}");
        // The list's toString is the failure message, so any posted events show up in it.
        assertTrue(events.seen.toString(), events.seen.isEmpty());
        EventBus.getDefault().unregister(events);
    }
}
