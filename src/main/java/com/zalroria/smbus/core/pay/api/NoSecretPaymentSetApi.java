/*
 * Adapts the set endpoint to BusApi; getMethod creates the service proxy and forwards the query
 * map, with Object as the expected body type.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class NoSecretPaymentSetApi extends BusApi<Object> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> queryMap) {
        return retrofit.create(ApiNoSecretPaymentSignService.class).noSecretPaymentSet(queryMap);
    }
}
