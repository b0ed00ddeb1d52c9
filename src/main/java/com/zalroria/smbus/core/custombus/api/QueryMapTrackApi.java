/*
 * Adapts the map track query to BusApi. It creates a service proxy from the supplied Retrofit and
 * forwards params unchanged, producing a CBScheduleInfoVo payload.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.CBScheduleInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryMapTrackApi extends BusApi<CBScheduleInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryMapTrack(params);
    }
}
