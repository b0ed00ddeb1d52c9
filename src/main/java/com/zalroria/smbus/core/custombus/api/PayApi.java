/*
 * Adapts the pay endpoint to BusApi. It creates a service proxy from the given Retrofit and
 * forwards params unchanged, yielding a PayInfo payload.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class PayApi extends BusApi<PayInfo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).pay(params);
    }
}
