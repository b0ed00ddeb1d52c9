/*
 * Adapts queryItemState to BusApi, despite the class name. getMethod creates a proxy from the
 * given Retrofit and forwards params, yielding a CBBusPositionVo.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.CBBusPositionVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryMapItemApi extends BusApi<CBBusPositionVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryItemState(params);
    }
}
