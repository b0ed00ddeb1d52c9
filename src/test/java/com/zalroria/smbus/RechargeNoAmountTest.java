/*
 * Checks the recharge screen when the recharge info's rechargeItemVo list is empty. Picking WeChat
 * still enables the button, but a tap creates no order, leaves no loading dialog up and turns the
 * button back on.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** G2: recharge info listing no amount (its own JVM: the app caches the info). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RechargeNoAmountTest {

    @Test
    public void withoutAnAmountATapOnRechargeGivesTheButtonBack() {
        // The info is changed before openRecharge, since the app loads and caches it when the
        // screen first opens.
        WalletDriver.backend().store.object("rechargeInfo").add("rechargeItemVo", new JsonArray());

        Activity recharge = RechargeTest.openRecharge();
        WalletDriver.tapRow(recharge, "微信支付");
        View button = recharge.findViewById(AppDriver.id("btn_recharge"));
        assertTrue("a channel is picked", button.isEnabled());
        // Baseline order count, so the tap is shown to add none.
        int before = WalletDriver.list("rechargeOrders").size();
        AppDriver.click(recharge, "btn_recharge");

        assertTrue("the button is on again", button.isEnabled());
        Fragment loading = ((FragmentActivity) recharge).getSupportFragmentManager().findFragmentByTag("loadingDialog");
        // Either no fragment under that tag or one that is no longer added counts as no dialog
        // showing.
        assertTrue("no loading dialog up", loading == null || !loading.isAdded());
        assertEquals("no order", before, WalletDriver.list("rechargeOrders").size());
    }
}
