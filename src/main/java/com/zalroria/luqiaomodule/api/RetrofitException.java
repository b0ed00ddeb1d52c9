/*
 * Unchecked error carrying an ApiLocalError category plus an optional code and message; BaseApi
 * raises it for offline, bad-parameter and bad-response cases.
 */
package com.zalroria.luqiaomodule.api;

public class RetrofitException extends RuntimeException {
    public String errorCode;
    public String errorMsg;
    public ApiLocalError localError;

    /**
     * getMessage() stays null here; the text is in errorMsg, and errorCode is null.
     */
    public RetrofitException(ApiLocalError localError) {
        this.localError = localError;
        errorMsg = localError.errorMsg;
    }

    public RetrofitException(ApiLocalError localError, String errorCode,
                             String errMsg) {
        super(errMsg);
        this.localError = localError;
        this.errorCode = errorCode;
        this.errorMsg = errMsg;
    }

}
