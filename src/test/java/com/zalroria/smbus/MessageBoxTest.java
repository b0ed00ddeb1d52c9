/*
 * Checks the message box behind the main toolbar's right button. While logged out that button
 * leads to log-in. After logging in, the box lists ten messages, newest first. Tapping the first
 * message sends messageRead, marks it read in the backend store and lowers the user's unread
 * count. "全部已读" then clears the count and every read flag. The helpers look up the stored message
 * and the user.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.message.entity.UserMessageBox;
import com.zalroria.smbus.core.message.view.MessageAdapter;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E2: the message box (after log-in): a tap marks one message read, "全部已读" all of them. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    @Test
    public void messagesAreReadOneByOneOrAllAtOnce() {
        Activity main = AppDriver.launchToMain();
        AppDriver.click(main, "rel_toolbar_right");
        // While logged out, the same toolbar button starts UserLoginActivity instead of the
        // message box.
        assertEquals(UserLoginActivity.class, AppDriver.followStarted(main).getClass());
        AppDriver.logInFromMain(main);

        AppDriver.click(main, "rel_toolbar_right");
        Activity box = AppDriver.followStarted(main);
        RecyclerView list = box.findViewById(AppDriver.id("swipe_target"));
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // The adapter holds ten messages, and position 0 is the newest, M1.
        assertEquals(10, adapter.getItemCount());
        UserMessageBox newest = adapter.getItem(0);
        assertEquals("M1", newest.msgId);
        assertTrue(AppDriver.texts(box).contains("您的乘车码已开通，欢迎使用。"));

        // findViewHolderForAdapterPosition only finds rows that are laid out, which the first row
        // is once the box is open.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("M1", AppDriver.backend().calls("pri/app/user/messageRead").get(0).param("messageId"));
        assertTrue(message("M1").get("readFlag").getAsBoolean());
        // After this single read, the stored user's messageNum is 5.
        assertEquals(5, user().get("messageNum").getAsInt());

        AppDriver.clickText(box.getWindow().getDecorView(), "全部已读");
        assertTrue(AppDriver.texts(box).contains("设置已读成功"));
        assertEquals(0, user().get("messageNum").getAsInt());
        // After "全部已读", no stored message is still unread.
        assertFalse(AppDriver.backend().store.list("messages").stream().anyMatch(m -> !m.get("readFlag").getAsBoolean()));
    }

    private static JsonObject message(String id) {
        // Matches on the message's "ID" field. get() throws if no message has that id.
        return AppDriver.backend().store.list("messages").stream().filter(m -> m.get("ID").getAsString().equals(id)).findFirst().get();
    }

    private static JsonObject user() {
        // Reads the first entry of the stored users.
        return AppDriver.backend().store.list("users").get(0);
    }
}
