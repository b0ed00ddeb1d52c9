/*
 * Adapts the refund endpoint to BusApi. On each getMethod call it creates a fresh service proxy
 * from the given Retrofit and forwards params, yielding RefundBackVo.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.RefundBackVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class RefundApi extends BusApi<RefundBackVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).refund(params);
    }
}
