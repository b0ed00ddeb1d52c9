/*
 * Adapts the per-month order list to BusApi. getMethod builds a proxy from the supplied Retrofit
 * and hands over params untouched, producing a list of CustomMonthInfo entries.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.CustomMonthInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class OrdrListByMonthApi extends BusApi<List<CustomMonthInfo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).ordrListByMonth(params);
    }
}
