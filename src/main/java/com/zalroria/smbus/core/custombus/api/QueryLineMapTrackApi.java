/*
 * Adapts the line map track query to BusApi. It builds a service proxy from the supplied Retrofit
 * and forwards params as-is, yielding a CBScheduleInfoVo.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.CBScheduleInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryLineMapTrackApi extends BusApi<CBScheduleInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryLineMapTrack(params);
    }
}
