/*
 * Checks my cards for customer U13: a pending card is refunded to the balance, the review tab
 * lists the user's application, and a refund notice's close button sends no second refund. Both
 * cases read the stub backend's shared call log and store. The name order runs the balance case
 * first, so its get(0) reads see its own refund. The second case adds its own pending card, so the
 * first case's balance and card stay as seeded.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** H5: my cards, from tab "mine": a card not yet in force is refunded after its dialog. */
@RunWith(RobolectricTestRunner.class)
// The backend's call log is shared by the cases: the balance refund reads its first refund call, so it runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardMyTicketsTest {

    @Test
    public void aPendingCardIsRefundedToTheBalance() {
        Activity main = AppDriver.launchToMain();
        CardsDriver.logInAs(main, CardsDriver.PHONE_13);
        CardsDriver.tap(main.getWindow().getDecorView(), "我的");
        AppDriver.click(main, "tv_my_card");
        Activity mine = AppDriver.followStarted(main);
        View root = mine.getWindow().getDecorView();
        // The card not yet in force is listed under the pending tab.
        CardsDriver.tap(root, "待生效");
        View row = CardsDriver.rowOf(root, "市区月票");
        Rect card = new Rect();
        Rect button = new Rect();
        row.findViewById(AppDriver.id("iv_card_bg")).getGlobalVisibleRect(card);
        row.findViewById(AppDriver.id("tv_operate")).getGlobalVisibleRect(button);
        // The refund button's visible bounds must lie entirely inside the card image's bounds.
        assertTrue("退卡 sits on its card: " + card + " " + button, card.contains(button));
        CardsDriver.clickInRow(root, "市区月票", "tv_operate");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确认退卡");
        // Because this case runs first, the first logged refund is this card's, TK13A.
        assertEquals("TK13A", AppDriver.backend().calls("pri/app/virtualTicket/refundTicket").get(0).param("ticketNo"));
        assertTrue(AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).contains("退卡成功！"));
        // The first stored ticket is read as the refunded card; state 3 means refunded.
        JsonObject ticket = AppDriver.backend().store.list("tickets").get(0);
        assertEquals("refunded", 3, ticket.get("ticketState").getAsInt());
        // The expected 26000 is the starting balance of 20000 plus the card's price of 6000,
        // credited at once.
        assertEquals("paid from the balance: back at once", 20000 + 6000,
                AppDriver.backend().store.list("users").stream().filter(u -> u.get("ID").getAsString().equals("U13"))
                        .findFirst().get().get("balance").getAsLong());

        // The success dialog is dismissed so the next tap reaches the screen below it.
        AppDriver.latestDialog().dismiss();
        CardsDriver.tap(root, "票卡审核");
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("王芳 老人卡"));
        // The fail mark iv_status is hidden for an application in force.
        assertFalse("in force, not failed: no fail mark", CardsDriver.rowOf(root, "王芳 老人卡").findViewById(AppDriver.id("iv_status")).isShown());
        assertTrue(AppDriver.backend().calls("pri/app/virtualTicket/queryMyApply").size() > 0);
    }

    /** The refund's success notice reuses the confirm dialog; its "我知道了" only closes it, with no second refund. */
    @Test
    public void theRefundSuccessNoticeSendsNoSecondRefund() {
        // A second pending card of U13's, paid by WeChat: the balance and the seeded card stay as the other case wants them.
        JsonObject card = AppDriver.backend().store.list("tickets").stream()
                .filter(t -> t.get("ticketNo").getAsString().equals("TK13A")).findFirst().get().deepCopy();
        card.addProperty("ticketNo", "TK13B");
        card.addProperty("ticketName", "市区季票");
        card.addProperty("payChannel", 1);
        // State 0 together with refundable lists the card on the pending tab with a refund button.
        card.addProperty("ticketState", 0);
        card.addProperty("refundable", true);
        AppDriver.backend().store.add("tickets", card);
        Activity main = AppDriver.launchToMain();
        if (!UserInfo.getInstance().isLogIn()) { // the log-in outlives the other case
            CardsDriver.logInAs(main, CardsDriver.PHONE_13);
        }
        CardsDriver.tap(main.getWindow().getDecorView(), "我的");
        AppDriver.click(main, "tv_my_card");
        View root = AppDriver.followStarted(main).getWindow().getDecorView();
        CardsDriver.tap(root, "待生效");
        CardsDriver.clickInRow(root, "市区季票", "tv_operate");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确认退卡");
        View notice = AppDriver.latestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(notice).toString(), AppDriver.texts(notice).contains("退卡成功！"));

        // The notice's only button is tapped, and the check below proves it does not resubmit.
        AppDriver.clickText(notice, "我知道了");
        // Filtering by TK13B ignores the other case's refunds in the shared log, so exactly one
        // request must remain.
        assertEquals("one refund request for the card", 1, AppDriver.backend().calls("pri/app/virtualTicket/refundTicket").stream()
                .filter(call -> call.param("ticketNo").equals("TK13B")).count());
    }
}
