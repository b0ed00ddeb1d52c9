/*
 * Fetches one order. getMethod builds the ApiMicroBusService proxy from the given Retrofit and
 * returns getOrderInfoById with the map as query parameters, typed for an MbsOrderInfoVo result.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询单个订单信息
 *
 */
public class GetOrderInfoByIdApi extends BusApi<MbsOrderInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).getOrderInfoById(map);
    }
}
