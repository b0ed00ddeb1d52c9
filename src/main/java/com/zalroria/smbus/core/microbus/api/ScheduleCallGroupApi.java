/*
 * Places an immediate group ride call. getMethod builds the ApiMicroBusService proxy from the
 * given Retrofit and returns groupCall with the map as query parameters, typed for MbsOrderInfoVo.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 拼团约车（即时）
 *
 */
public class ScheduleCallGroupApi extends BusApi<MbsOrderInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).groupCall(map);
    }
}
