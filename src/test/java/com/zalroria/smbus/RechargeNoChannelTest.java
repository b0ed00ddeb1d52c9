/*
 * With recharge info whose only channel has the unsupported type 101, the recharge screen still
 * preselects the first amount, 10.00元, and keeps the pay button disabled.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** G2: recharge info offering no channel the app supports (its own JVM: the app caches the info). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RechargeNoChannelTest {

    @Test
    public void withoutASupportedChannelTheFirstAmountIsPickedAndPayingIsOff() {
        JsonObject unknown = new JsonObject();
        unknown.addProperty("type", 101);
        unknown.addProperty("name", "优惠券抵扣");
        JsonArray channels = new JsonArray();
        channels.add(unknown);
        // Replaces the channels array as a whole, so none of the usual channels remain to be
        // picked.
        WalletDriver.backend().store.object("rechargeInfo").add("channels", channels);

        Activity recharge = RechargeTest.openRecharge();
        // The shown texts are the failure message if 10.00元 is missing.
        assertTrue(WalletDriver.shown(recharge), AppDriver.texts(recharge).contains("10.00元"));
        // The tick image on an amount row being visible shows an amount was picked without a tap.
        assertTrue(recharge.findViewById(AppDriver.id("iv_recharge_item_selected")).isShown());
        assertFalse(recharge.findViewById(AppDriver.id("btn_recharge")).isEnabled());
    }
}
