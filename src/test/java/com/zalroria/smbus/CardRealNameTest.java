package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import stubserver.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** H2: a user without a real name gives it on UserInfoSubmitActivity before buying a month card. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class CardRealNameTest {

    @Test
    public void realNameDataGoesBackToTheCardAndWithTheOrder() {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        CardsDriver.tap(main.getWindow().getDecorView(), "卡券包");
        AppDriver.click(main, "rel_add");
        Activity list = AppDriver.followStarted(main);
        CardsDriver.clickInRow(list.getWindow().getDecorView(), "市区月票", "tv_operate");
        Activity detail = AppDriver.followStarted(list);

        AppDriver.click(detail, "lin_id");
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity form = AppDriver.followStarted(detail);
        AppDriver.type(form, "et_user_real_name", "张伟");
        AppDriver.type(form, "et_id", "110105194912310021");
        AppDriver.click(form, "tv_operate");
        CardsDriver.assertToast(form, "请输入正确身份证号码");
        AppDriver.type(form, "et_id", CardsDriver.ID_NUMBER);
        AppDriver.click(form, "tv_area");
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        CardsDriver.addPhoto(form, "rel_sfz_zm");
        CardsDriver.addPhoto(form, "rel_sfz_fm");
        AppDriver.click(form, "tv_operate");
        assertTrue(AppDriver.texts(form).toString(), form.isFinishing());
        shadowOf(detail).receiveResult(request,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle();
        assertTrue(AppDriver.texts(detail).contains("张伟"));

        LocalDate now = LocalDate.now();
        AppDriver.click(detail, "tv_month");
        CardsDriver.clickRow(CardsDriver.popup(), now.getYear() + "年" + now.getMonthValue() + "月");
        AppDriver.click(CardsDriver.popup(), "tv_ensure");
        CardsDriver.clickRow(detail.getWindow().getDecorView(), "支付宝支付");
        AppDriver.click(detail, "tv_pay_submit");

        Call buy = AppDriver.backend().calls("pri/app/virtualTicket/buy").get(0);
        assertEquals("张伟", buy.param("realName"));
        assertEquals("350402", buy.param("cityCode"));
        assertFalse(buy.param("idCardPhotoFrontFile").isEmpty());
        JsonObject order = AppDriver.backend().store.list("cardOrders").get(0);
        assertFalse("billing leaves the order unpaid", order.get("payFlag").getAsBoolean());
    }
}
