/*
 * Calls a custom bus right away. getMethod builds the ApiMicroBusService proxy from the given
 * Retrofit and returns callRealTime with the map as query parameters, typed for an MbsOrderInfoVo
 * result.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 定制公交（即时）
 *
 */
public class ScheduleCallRealTimeApi extends BusApi<MbsOrderInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).callRealTime(map);
    }
}
