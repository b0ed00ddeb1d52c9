package com.zalroria.paymodule.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Starts an Alipay payment through the Alipay SDK. Both calls block until the payment screen
 * closes, so they must run off the main thread.
 */
public class AliPay {

    /**
     * Returns the SDK's result string, which AliPayResult(String) reads.
     */
    public String pay(Activity activity, String orderInfo) {
        return new PayTask(activity).pay(orderInfo, true);
    }

    /**
     * Returns the SDK's result map, which AliPayResult(Map) reads.
     */
    public Map<String, String> payV2(Activity activity, String orderInfo) {
        return new PayTask(activity).payV2(orderInfo, true);
    }
}
