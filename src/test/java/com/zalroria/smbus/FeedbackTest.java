/*
 * Tests the feedback list screen, started directly with an Intent after a login through AppDriver.
 * feedback() reaches the screen and submit() types and sends content. The "feedback" store and the
 * recorded calls are checked against what the screen lists. submit waits real time before each tap
 * because of the button's throttle, so each submit adds that delay to a test.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.feedback.view.FeedbackListActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Call;

/** F8: the user's feedback: listed, added (with district and address), deleted after its dialog; bad content refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** Logged in from the start; then the minibus home's feedback row starts the screen with a plain Intent. */
    private static Activity feedback() {
        Activity main = AppDriver.launchToMain();
        // UserInfo is a singleton that may already hold a login, so logging in happens only when
        // it does not.
        if (!UserInfo.getInstance().isLogIn()) {
            AppDriver.logInFromMain(main);
        }
        Activity feedback = AppDriver.start(new Intent(main, FeedbackListActivity.class));
        // Grants the permissions the screen asked for when it started, so it goes on to load.
        AppDriver.grantRequested(feedback);
        return feedback;
    }

    /** The submit button takes one tap per 500 ms (real time). */
    private static void submit(Activity feedback, String content) {
        try {
            // Sleeps 600 ms, just over the 500 ms window, so no submit tap is dropped, including
            // the first after the screen opens.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AccountScreens.type(feedback.getWindow().getDecorView(), "et_feedback_content", content);
        AppDriver.click(feedback, "btn_feedback_submit");
    }

    @Test
    public void listsAddsAndDeletesTheUsersFeedback() {
        Activity feedback = feedback();
        assertTrue(AppDriver.texts(feedback).containsAll(List.of("希望增加夜班车", "已转交线路规划部门研究")));

        AppDriver.click(feedback, "tv_area");
        // Confirms the district dialog without changing its pick. The request then carries "三元区"
        // as adCodeName.
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        AccountScreens.type(feedback.getWindow().getDecorView(), "edt_address", "人民广场站");
        submit(feedback, "站牌信息不准确");
        Call added = AccountScreens.last("pri/app/user/userFeedback2");
        assertEquals("三元区", added.param("adCodeName"));
        assertEquals("人民广场站", added.param("addressDetail"));
        List<String> shown = AppDriver.texts(feedback);
        assertTrue(shown.toString(), shown.contains("反馈成功！") && shown.contains("站牌信息不准确"));

        // The stored id is read before deleting, so it can be matched against the delete request's
        // feedBackId.
        String id = stored("站牌信息不准确").get("ID").getAsString();
        AccountScreens.tapText(feedback.findViewById(AppDriver.id("swipe_target")), "删除");
        // The delete request is sent only after the dialog's submit button.
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_dialog_submit");
        assertEquals(id, AccountScreens.last("pri/app/user/deleteFeedback").param("feedBackId"));
        // stored returns null once the entry is gone from the store.
        assertEquals(null, stored("站牌信息不准确"));
        assertFalse(AppDriver.texts(feedback).contains("站牌信息不准确"));
        assertTrue(AppDriver.texts(feedback).contains("希望增加夜班车"));
    }

    /** The screen's toolbar is its action bar, and the bar shows only the page title (no app name of its own). */
    @Test
    public void theToolbarIsTheActionBarShowingOnlyThePageTitle() {
        Activity feedback = feedback();
        ActionBar bar = ((AppCompatActivity) feedback).getSupportActionBar();
        assertNotNull("no action bar", bar);
        // The mask gives 0 when the bar does not draw its own title.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        Toolbar toolbar = feedback.findViewById(AppDriver.id("toolbar"));
        assertTrue(String.valueOf(toolbar.getTitle()), TextUtils.isEmpty(toolbar.getTitle()));
        // The toolbar's parent must hold exactly one text, the page title.
        assertEquals(List.of("意见反馈"), AppDriver.texts((View) toolbar.getParent()));
    }

    /**
     * Linear search of the store by exact content. Returns the first match, or null when nothing
     * matches.
     */
    private static JsonObject stored(String content) {
        for (JsonObject item : AppDriver.backend().store.list("feedback")) {
            if (item.get("content").getAsString().equals(content)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void emptyLongOrEmojiContentIsRefused() {
        Activity feedback = feedback();
        // Counted before the refused submits. An equal count afterwards shows none of them reached
        // the backend.
        int asked = AppDriver.backend().calls("pri/app/user/userFeedback2").size();
        AccountScreens.showsWhereToType(feedback.getWindow().getDecorView(), "et_feedback_content");
        submit(feedback, "");
        assertTrue(AppDriver.texts(feedback).contains("添加反馈失败，内容不能为空"));
        // 256 characters, one over the 255 limit.
        submit(feedback, "长".repeat(256));
        assertTrue(AppDriver.texts(feedback).contains("添加反馈失败，内容最多不能超过255字"));
        // The escaped surrogate pair at the end is what the emoji check must refuse.
        submit(feedback, "车太挤了\uD83D\uDE21");
        assertTrue(AppDriver.texts(feedback).contains("添加反馈失败，请不要输入表情"));
        assertEquals(asked, AppDriver.backend().calls("pri/app/user/userFeedback2").size());
    }
}
