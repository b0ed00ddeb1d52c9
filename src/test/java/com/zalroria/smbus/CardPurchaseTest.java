package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** H1: buying a discount card from the wallet tab, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class CardPurchaseTest {

    static Activity monthCardDetail() {
        Activity main = AppDriver.launchToMain();
        CardsDriver.logInAs(main, CardsDriver.PHONE_13);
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

        LocalDate now = LocalDate.now();
        String month = now.getYear() + "年" + now.getMonthValue() + "月";
        AppDriver.click(detail, "tv_month");
        View popup = CardsDriver.popup();
        CardsDriver.clickRow(popup, month);
        AppDriver.click(popup, "tv_ensure");
        AppDriver.click(detail, "tv_pay_submit");

        Activity result = AppDriver.followStarted(detail);
        String shown = CardsDriver.awaitText(result, "支付成功");
        assertTrue(shown, shown.contains("支付成功"));
        JsonObject user = AppDriver.backend().store.list("users").stream()
                .filter(u -> u.get("mobileNo").getAsString().equals(CardsDriver.PHONE_13)).findFirst().get();
        assertEquals(20000 - 6000, user.get("balance").getAsLong());
        assertEquals(now.getYear() + "-" + now.getMonthValue() + ",",
                AppDriver.backend().calls("pri/app/virtualTicket/buy").get(0).param("extParam"));
    }
}
