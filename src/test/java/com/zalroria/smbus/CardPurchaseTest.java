package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.view.BuyableTicketDetailActivity;
import com.zalroria.smbus.core.virtualcard.view.CardSubmitSuccessActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/** H1: a newly registered account buys a month card from the wallet tab, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class CardPurchaseTest {

    static final String NEW_PHONE = "13900000021";

    /** Registers the phone from the log-in screen (SMS code filled in by its reply), then logs in with it. */
    static void registerAndLogIn(Activity main) {
        Activity login = AppDriver.openCentreButton(main);
        AppDriver.click(login, "tv_login_type");
        Activity register = AppDriver.followStarted(login);
        AppDriver.type(register, "et_user_mobile", NEW_PHONE);
        AppDriver.click(register, "tv_get_code");
        AppDriver.type(register, "et_password", "pass12345");
        AppDriver.type(register, "et_password_confirm", "pass12345");
        AppDriver.click(register, "btn_reset");
        AppDriver.clickInDialog(AppDriver.latestDialog(), "btn_dialog_submit");
        AppDriver.logIn(login, NEW_PHONE, "pass12345");
        assertTrue(login.isFinishing());
    }

    static JsonObject newUser() {
        return AppDriver.backend().store.list("users").stream()
                .filter(u -> u.get("mobileNo").getAsString().equals(NEW_PHONE)).findFirst().get();
    }

    static Activity monthCardDetail() {
        Activity main = AppDriver.launchToMain();
        registerAndLogIn(main);
        // A top-up through a payment app (billing) that went through.
        newUser().addProperty("balance", 20000);
        newUser().addProperty("availBalance", 20000);
        CardsDriver.tap(main.getWindow().getDecorView(), "卡券包");
        AppDriver.click(main, "rel_add");
        Activity list = AppDriver.followStarted(main);
        CardsDriver.clickInRow(list.getWindow().getDecorView(), "市区月票", "tv_operate");
        return AppDriver.followStarted(list);
    }

    @Test
    public void aMonthCardPaidFromTheBalance() {
        Activity detail = monthCardDetail();
        AppDriver.click(detail, "tv_pay_submit");
        CardsDriver.assertToast(detail, "请选择购买月份");

        // The new account has no real name yet: it gives one with the order.
        AppDriver.click(detail, "lin_id");
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity form = AppDriver.followStarted(detail);
        CardsDriver.fillIdentityForm(form, "李娜");
        AppDriver.click(form, "tv_operate");
        shadowOf(detail).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle();

        LocalDate now = LocalDate.now();
        String month = now.getYear() + "年" + now.getMonthValue() + "月";
        Runnable pickOrUnpick = () -> {
            AppDriver.click(detail, "tv_month");
            View popup = CardsDriver.popup();
            CardsDriver.clickRow(popup, month);
            AppDriver.click(popup, "tv_ensure");
        };
        // picked, then unpicked: nothing is bought
        pickOrUnpick.run();
        pickOrUnpick.run();
        AppDriver.click(detail, "tv_pay_submit");
        assertEquals(0, AppDriver.backend().calls("pri/app/virtualTicket/buy").size());
        pickOrUnpick.run();
        AppDriver.click(detail, "tv_pay_submit");

        Activity result = AppDriver.followStarted(detail);
        String shown = CardsDriver.awaitText(result, "支付成功");
        assertTrue(shown, shown.contains("支付成功"));
        assertEquals(20000 - 6000, newUser().get("balance").getAsLong());
        assertEquals(now.getYear() + "-" + now.getMonthValue() + ",",
                AppDriver.backend().calls("pri/app/virtualTicket/buy").get(0).param("extParam"));
    }

    /** From the wallet tab's add button, the card list with the day card's buy button tapped. */
    private static Activity dayCardPicked(Activity main) {
        CardsDriver.tap(main.getWindow().getDecorView(), "卡券包");
        AppDriver.click(main, "rel_add");
        Activity list = AppDriver.followStarted(main);
        CardsDriver.clickInRow(list.getWindow().getDecorView(), "市区日票", "tv_operate");
        return list;
    }

    @Test
    public void aClosedPurchaseScreenIgnoresALaterWeChatPayment() {
        Activity main = WalletDriver.loggedInMain();
        try {
            Activity list = dayCardPicked(main);
            Intent open = shadowOf(list).getNextStartedActivity();
            // Started here (not by followStarted) to keep its controller: the system destroys it once closed.
            ActivityController<BuyableTicketDetailActivity> screen = Robolectric.buildActivity(BuyableTicketDetailActivity.class, open).setup();
            AppDriver.settle();
            Activity detail = screen.get();
            assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("市区日票"));
            detail.onBackPressed();
            assertTrue(detail.isFinishing());
            screen.pause().stop().destroy();

            // WeChat reports a payment (e.g. one made from another screen): the closed screen opens no success screen.
            EventBus.getDefault().post(new EventBusMessage<>(911, "T911"));
            AppDriver.settle();
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
                // Screens other tests here left open may answer; the day card's (ticketType 2) was closed.
                assertFalse("the closed screen started " + next, next.getComponent() != null && CardSubmitSuccessActivity.class.getName().equals(next.getComponent().getClassName())
                        && next.getIntExtra("ticketType", 0) == 2);
            }
        } finally {
            UserInfo.getInstance().logOut(); // the other test here registers a new account from a logged-out app
        }
    }

    @Test
    public void aPayResultLookupThatFailsShowsTheServersMessage() {
        Activity main = WalletDriver.loggedInMain();
        try {
            Activity list = dayCardPicked(main);
            Activity detail = AppDriver.followStarted(list);
            AppDriver.click(detail, "tv_pay_submit");
            // The server no longer finds the order when the result screen asks for it.
            java.util.List<JsonObject> orders = AppDriver.backend().store.list("cardOrders");
            AppDriver.backend().store.remove("cardOrders", orders.get(orders.size() - 1));
            Activity result = AppDriver.followStarted(detail);
            String shown = CardsDriver.awaitText(result, "订单不存在");
            assertTrue(shown, shown.contains("订单不存在") && shown.contains("支付结果等待中"));
        } finally {
            UserInfo.getInstance().logOut(); // the first test here registers a new account from a logged-out app
            AppDriver.backend().calls.removeIf(call -> call.path.equals("pri/app/virtualTicket/buy")); // and counts its buys
        }
    }
}
