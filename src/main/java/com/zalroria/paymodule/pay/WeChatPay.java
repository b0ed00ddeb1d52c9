package com.zalroria.paymodule.pay;

import android.content.Context;

import com.zalroria.paymodule.entity.PaymentWrapper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a payment request to WeChat through the WeChat open SDK. The result comes back to the
 * app's WXPayEntryActivity.
 */
public class WeChatPay {

    private static WeChatPay instance;

    private final String appId;
    private final IWXAPI api;

    private WeChatPay(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
    }

    /**
     * The shared instance for appId; a different appId replaces it.
     */
    public static synchronized WeChatPay getInstance(Context context, String appId) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new WeChatPay(context, appId);
        }
        return instance;
    }

    /**
     * The WeChat API registered for this instance's app id, for requests other than payment.
     */
    public IWXAPI getMsgApi() {
        return api;
    }

    /**
     * Builds the pay request from the server's WeChat fields and sends it.
     *
     * @param extData returned unchanged in the pay response, to find the order again
     */
    public void callWeChatPay(Context context, PaymentWrapper wrapper, String extData) {
        PayReq req = new PayReq();
        req.appId = wrapper.appId;
        req.partnerId = wrapper.partnerId;
        req.prepayId = wrapper.prepayId;
        req.nonceStr = wrapper.nonceStr;
        req.timeStamp = wrapper.timeStamp;
        req.packageValue = wrapper.packageValue;
        req.sign = wrapper.sign;
        req.extData = extData;
        api.sendReq(req);
    }
}
