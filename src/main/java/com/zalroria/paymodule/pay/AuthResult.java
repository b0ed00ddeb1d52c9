package com.zalroria.paymodule.pay;

import java.util.Map;

/**
 * The outcome of an Alipay call returned as a map (PayTask.payV2 / AuthTask.authV2). The
 * "result" entry holds key=value pairs joined with '&', among them result_code. Authorisation
 * succeeded when resultStatus is "9000" and result_code is "200".
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes around values in the result string, as in
     *                       result_code="200"
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0 && pair.substring(0, index).equals("result_code")) {
                String value = pair.substring(index + 1);
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
