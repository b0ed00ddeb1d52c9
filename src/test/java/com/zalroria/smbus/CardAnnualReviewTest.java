/*
 * Reviews a special card that is due for its annual review, for the account logged in with
 * PHONE_13 (customer U13). The first case reaches the review form through the wallet tab's
 * special-card entry after cancelling the prompt. It then checks the annualReview request and the
 * stored identify record. The second case adds a temporary due card to the stub store and reaches
 * the same form from my cards, removing the card in finally. Both use logInAs13, which logs in
 * only when the app is not already logged in.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Call;

/** H4: a special card due for its annual review is reviewed from the wallet tab. */
@RunWith(RobolectricTestRunner.class)
public class CardAnnualReviewTest {

    @Test
    public void aCardDueForReviewIsSentForReview() {
        Activity main = logInAs13();
        CardsDriver.tap(main.getWindow().getDecorView(), "卡券包");
        // Opening the wallet tab raises a review prompt offering cancel and go-to-review; cancel
        // is chosen so the special-card entry is used instead.
        android.view.View prompt = AppDriver.latestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(prompt).toString(), AppDriver.texts(prompt).containsAll(java.util.List.of("取消", "去年审")));
        AppDriver.clickText(prompt, "取消");
        AppDriver.click(main, "rel_special_card");
        Activity form = AppDriver.followStarted(main);
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("特殊优惠票卡年审"));

        CardsDriver.fillIdentityForm(form, "王芳");
        AppDriver.click(form, "tv_operate");
        Call review = AppDriver.backend().calls("pri/app/identify/annualReview").get(0);
        // A review is sent with identifyType 4.
        assertEquals("4", review.param("identifyType"));
        Activity done = AppDriver.followStarted(form);
        assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).contains("申请已提交"));
        JsonObject identify = AppDriver.backend().store.list("identifies").stream()
                .filter(i -> i.get("customerId").getAsString().equals("U13")).findFirst().get();
        // The stored identify record for U13 moves to annualReviewState 2.
        assertEquals("under review", 2, identify.get("annualReviewState").getAsInt());
    }

    @Test
    public void aCardDueForReviewOffersItsReviewInMyCards() {
        // a card in force for several user types, none of them 3, 4 or 5, now due for its review
        JsonObject card = AppDriver.backend().store.list("tickets").stream()
                .filter(t -> t.get("ticketNo").getAsString().equals("SP0001")).findFirst().get().deepCopy();
        card.addProperty("ticketNo", "SP0013");
        card.addProperty("userId", "U13");
        card.addProperty("targetUserType", "1,2");
        // annualReviewState 1 marks the copy as due, which is what makes its row offer the review.
        card.addProperty("annualReviewState", 1);
        AppDriver.backend().store.add("tickets", card);
        try {
            Activity main = logInAs13();
            CardsDriver.tap(main.getWindow().getDecorView(), "我的");
            AppDriver.click(main, "tv_my_card");
            Activity mine = AppDriver.followStarted(main);
            // The copy keeps SP0001's card name, and this row label finds it.
            CardsDriver.clickInRow(mine.getWindow().getDecorView(), "老年人优惠票卡", "tv_operate");
            AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "去年审");
            Activity form = AppDriver.followStarted(mine);
            assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("特殊优惠票卡年审"));
        } finally {
            // Removing the card in finally leaves the shared store as seeded for the other cases.
            AppDriver.backend().store.remove("tickets", card);
        }
    }

    private static Activity logInAs13() {
        Activity main = AppDriver.launchToMain();
        // An earlier case can leave the app logged in, so the log-in runs only when needed.
        if (!UserInfo.getInstance().isLogIn()) {
            CardsDriver.logInAs(main, CardsDriver.PHONE_13);
        }
        return main;
    }
}
