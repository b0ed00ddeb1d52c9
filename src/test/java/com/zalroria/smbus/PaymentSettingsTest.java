/*
 * Takes one password-free channel through the payment settings screen: it is put first from its
 * popup, closed through a confirm dialog, and has the close withdrawn. Another channel's signing
 * page is then started, and the ticket switch is flipped. Each step is checked both on the rows
 * and in the stub user record's firstPayChannel and mktFlag.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** G7: password-free payment channels: put one first, close it, open another, the ticket switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaymentSettingsTest {

    /**
     * Returns the texts of the whole row that holds the channel's label, in view order.
     */
    static List<String> row(Activity activity, String channel) {
        return AppDriver.texts(WalletDriver.row(activity, channel));
    }

    @Test
    public void channelsCanBePutFirstClosedAndOpened() {
        Activity settings = CardRecordsTest.openFromMyTab("tv_payment_set");
        // At the start, the balance row is chosen and the two channel rows read 已开通 and 未开通.
        assertEquals(List.of("卡包余额支付", "已选择"), row(settings, "卡包余额支付"));
        assertTrue(row(settings, "支付宝免密支付").contains("已开通"));
        assertTrue(row(settings, "银联免密支付").contains("未开通"));

        WalletDriver.tapRow(settings, "支付宝免密支付");
        WalletDriver.tapInPopup("设为优先支付");
        assertTrue(WalletDriver.shown(settings), AppDriver.texts(settings).contains("设置成功"));
        // Putting the open channel first stores firstPayChannel 2, and the balance row drops back
        // to 去选择.
        assertEquals(2, WalletDriver.user().get("firstPayChannel").getAsInt());
        assertEquals(List.of("卡包余额支付", "去选择"), row(settings, "卡包余额支付"));

        WalletDriver.tapRow(settings, "支付宝免密支付");
        WalletDriver.tapInPopup("关闭免密支付");
        AppDriver.clickText(WalletDriver.showingDialog(), "确定");
        // Waits 2.5 seconds of real time before reading the dialog, so the confirmation text has
        // appeared.
        WalletDriver.waitReal(2500);
        assertTrue(AppDriver.texts(WalletDriver.showingDialog()).toString().contains("已提交关闭申请"));
        assertTrue(row(settings, "支付宝免密支付").contains("申请关闭中"));
        assertEquals(List.of("卡包余额支付", "已选择"), row(settings, "卡包余额支付"));
        // Closing the first channel moves firstPayChannel back to 7, and the balance row is chosen
        // again.
        assertEquals(7, WalletDriver.user().get("firstPayChannel").getAsInt());

        // Withdrawing the close opens the channel's page; back on the screen, the channel is open again.
        WalletDriver.tapRow(settings, "支付宝免密支付");
        WalletDriver.tapInPopup("撤销关闭申请");
        AppDriver.clickText(WalletDriver.showingDialog(), "确定");
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && page.getDataString().contains("web/entrust/sign?paymentType=2"));
        // Pausing and resuming the screen by hand mimics coming back from the signing page. The
        // resume is what lets the row show 已开通 again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        AppDriver.settle();
        assertTrue(row(settings, "支付宝免密支付").toString(), row(settings, "支付宝免密支付").contains("已开通"));

        WalletDriver.tapRow(settings, "银联免密支付");
        // Tapping a channel that is not open starts a VIEW intent to its signing page
        // (paymentType=5). The row stays at 未开通.
        Intent signing = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signing.getAction());
        assertTrue(signing.getDataString(), signing.getDataString().contains("web/entrust/sign?paymentType=5"));
        assertTrue(row(settings, "银联免密支付").contains("未开通"));

        android.widget.ImageView ticketSwitch = settings.findViewById(AppDriver.id("iv_switch"));
        // The switch drawable's current state is kept before the click. This shows the switch
        // changes its look as well as its selected flag.
        android.graphics.drawable.Drawable off = ticketSwitch.getDrawable().getCurrent();
        AppDriver.click(settings, "iv_switch");
        assertTrue(ticketSwitch.isSelected());
        assertNotSame(off, ticketSwitch.getDrawable().getCurrent());
        // The switch also stores mktFlag 1 on the user.
        assertEquals(1, WalletDriver.user().get("mktFlag").getAsInt());
    }
}
