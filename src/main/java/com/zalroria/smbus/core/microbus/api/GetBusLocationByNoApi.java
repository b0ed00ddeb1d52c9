/*
 * Asks for a vehicle's position. getMethod builds the ApiMicroBusService proxy from the given
 * Retrofit and returns getBusLocationByNo with the map as query parameters, typed for an MbsGpsVo
 * result.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsGpsVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 根据车辆编号查询车辆位置
 *
 */
public class GetBusLocationByNoApi extends BusApi<MbsGpsVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).getBusLocationByNo(map);
    }
}
