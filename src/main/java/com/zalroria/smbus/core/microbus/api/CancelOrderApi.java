/*
 * Sends the cancel request. getMethod builds the ApiMicroBusService proxy from the given Retrofit
 * and returns the cancelOrder call with the map as query parameters, typed for an MbsOrderInfoVo
 * result.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 取消自助约车，拼团约车，定制公交订单
 *
 */
public class CancelOrderApi extends BusApi<MbsOrderInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).cancelOrder(map);
    }
}
