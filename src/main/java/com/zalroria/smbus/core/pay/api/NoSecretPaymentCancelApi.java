/*
 * Adapts the cancel endpoint to BusApi, building a fresh service proxy on each getMethod call and
 * expecting an untyped Object body.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class NoSecretPaymentCancelApi extends BusApi<Object> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> queryMap) {
        return retrofit.create(ApiNoSecretPaymentSignService.class).noSecretPaymentCancel(queryMap);
    }
}
