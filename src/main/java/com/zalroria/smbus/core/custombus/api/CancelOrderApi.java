/*
 * Adapts cancelOrder to BusApi. It builds a service proxy from the given Retrofit and forwards
 * params as-is; the payload is typed only as Object.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class CancelOrderApi extends BusApi<Object> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).cancelOrder(params);
    }
}
