/*
 * Fetches the common lines as a list of Long values. getMethod creates the ApiMicroBusService
 * proxy from the given Retrofit and returns queryCommonLines with the caller's map.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询公共线路
 *
 */
public class QueryCommonLinesApi extends BusApi<List<Long>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).queryCommonLines(map);
    }
}
