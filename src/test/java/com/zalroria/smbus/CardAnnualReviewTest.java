package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Call;

/** H4: a special card due for its annual review is reviewed from the wallet tab. */
@RunWith(RobolectricTestRunner.class)
public class CardAnnualReviewTest {

    @Test
    public void aCardDueForReviewIsSentForReview() {
        Activity main = AppDriver.launchToMain();
        CardsDriver.logInAs(main, CardsDriver.PHONE_13);
        CardsDriver.tap(main.getWindow().getDecorView(), "卡券包");
        android.view.View prompt = AppDriver.latestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(prompt).toString(), AppDriver.texts(prompt).containsAll(java.util.List.of("取消", "去年审")));
        AppDriver.clickText(prompt, "取消");
        AppDriver.click(main, "rel_special_card");
        Activity form = AppDriver.followStarted(main);
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("特殊优惠票卡年审"));

        CardsDriver.fillIdentityForm(form, "王芳");
        AppDriver.click(form, "tv_operate");
        Call review = AppDriver.backend().calls("pri/app/identify/annualReview").get(0);
        assertEquals("4", review.param("identifyType"));
        Activity done = AppDriver.followStarted(form);
        assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).contains("申请已提交"));
        JsonObject identify = AppDriver.backend().store.list("identifies").stream()
                .filter(i -> i.get("customerId").getAsString().equals("U13")).findFirst().get();
        assertEquals("under review", 2, identify.get("annualReviewState").getAsInt());
    }
}
