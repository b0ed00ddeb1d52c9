/*
 * Replaces the channel-list reply with a crafted array and checks how the payment settings screen
 * handles a null first entry. channelsReply and channel build that reply.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** G7: a channel list holding an empty entry (this class replaces the list reply). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaymentSettingsListTest {

    /**
     * Routes listEntrustChannel to a fixed reply that holds the given array and mktFlag 0. The
     * route applies to every call made after this point.
     */
    static void channelsReply(JsonArray channels) {
        WalletDriver.backend().route("pri/app/virtualTicket/listEntrustChannel", call -> {
            JsonObject reply = new JsonObject();
            reply.add("entrustChannelList", channels);
            reply.addProperty("mktFlag", 0);
            return reply;
        });
    }

    /**
     * Builds a contracted channel in state 0, with the given pay channel code and payOrder.
     */
    static JsonObject channel(int payChannel, int payOrder) {
        JsonObject channel = new JsonObject();
        channel.addProperty("payChannel", payChannel);
        channel.addProperty("payOrder", payOrder);
        channel.addProperty("contractFlag", true);
        channel.addProperty("state", 0);
        return channel;
    }

    @Test
    public void theFirstChannelIsMarkedPastAnEmptyEntry() {
        JsonArray channels = new JsonArray();
        // The null entry comes first, ahead of channel 7 with payOrder 1 and channel 2 with
        // payOrder 0.
        channels.add(JsonNull.INSTANCE);
        channels.add(channel(7, 1));
        channels.add(channel(2, 0));
        channelsReply(channels);
        Activity settings = CardRecordsTest.openFromMyTab("tv_payment_set");
        // The balance row reads 去选择, so the null entry does not leave the balance channel as the
        // chosen one.
        assertEquals(List.of("卡包余额支付", "去选择"), PaymentSettingsTest.row(settings, "卡包余额支付"));
        WalletDriver.tapRow(settings, "支付宝免密支付");
        // The popup for the tapped channel offers only closing and cancelling. It lacks the 设为优先支付
        // option that appears for a channel not yet first.
        assertTrue(AppDriver.texts(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).equals(List.of("关闭免密支付", "取消")));
    }
}
