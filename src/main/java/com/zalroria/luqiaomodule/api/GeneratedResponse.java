package com.zalroria.luqiaomodule.api;

/**
 * A server response reduced to what BaseApi needs: whether the call succeeded and its payload.
 * Each app turns its own response wrapper into this through BaseApi.generateResponseFunc.
 */
public class GeneratedResponse<T> {

    /**
     * 服务器是否返回成功
     */
    public boolean isSucceed;

    /**
     * 返回的数据，失败时一般为null
     */
    public T data;

    public GeneratedResponse() {
    }

    public GeneratedResponse(boolean isSucceed, T data) {
        this.isSucceed = isSucceed;
        this.data = data;
    }
}
