package com.zalroria.paymodule.pay;

import java.util.Map;

/**
 * The outcome of an Alipay payment. resultStatus "9000" is success and "6001" is cancelled by the
 * user; anything else is a failure. orderNo is set by the caller to tie the result to its order.
 */
public class AliPayResult {

    public String resultStatus;

    public String orderNo;

    /**
     * Reads a result string from PayTask.pay, made of parts like resultStatus={9000};memo={...}.
     */
    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            String key = "resultStatus=";
            if (part.startsWith(key)) {
                resultStatus = stripBraces(part.substring(key.length()));
            }
        }
    }

    /**
     * Reads the result map from PayTask.payV2.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    private static String stripBraces(String value) {
        if (value.startsWith("{") && value.endsWith("}")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
