/*
 * Adapts the per-day order list to BusApi. It creates a service proxy from the supplied Retrofit
 * and forwards params directly, producing a list of CustomDayInfo entries.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class OrdrListByDayApi extends BusApi<List<CustomDayInfo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).ordrListByDay(params);
    }
}
