/*
 * Loads every microbus line and its stations. getMethod creates the ApiMicroBusService proxy from
 * the given Retrofit and returns getAllLineStation with the map, typed for
 * MbsLineStationWrapperVo.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 获取所有的微公交线路和站点
 *
 */
public class GetMbsLineStationApi extends BusApi<MbsLineStationWrapperVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).getAllLineStation(map);
    }
}
