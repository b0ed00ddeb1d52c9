/*
 * Local failure categories, each holding user-facing Chinese text that the single-argument
 * RetrofitException constructor copies into errorMsg.
 */
package com.zalroria.luqiaomodule.api;

public enum ApiLocalError {
    TYPE_DEFAULT("未知错误"),
    TYPE_CONNECT_ERROR("网络异常"),
    TYPE_PARAMS_ERROR("参数错误"),
    TYPE_RESPONSE_ERROR("网络返回错误"),
    TYPE_CONNECT_TIMEOUT("网络连接超时");

    public String errorMsg;

    ApiLocalError(String message) {
        this.errorMsg = message;
    }

}
