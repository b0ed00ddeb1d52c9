/*
 * Exposes the submitRealNameAuth endpoint under the identify path as a BusApi with an untyped
 * Object payload, forwarding the params map unchanged.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * desc : 提交审核接口
 */
public class SubmitRealNameAuthApi extends BusApi<Object> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).submitRealNameAuth(params);
    }
}
