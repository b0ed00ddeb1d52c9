/*
 * Adapts the order detail call, getDetail, to BusApi. getMethod builds a proxy from the given
 * Retrofit and forwards params, yielding an OrderDetailVo.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryOrderDetailApi extends BusApi<OrderDetailVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).getDetail(params);
    }
}
