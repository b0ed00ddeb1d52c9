/*
 * Connects BusApi, typed to a list of LQBusLocationVo, to the nearest-buses route query, reusing
 * the bus-search location entity.
 */
package com.zalroria.smbus.core.homepage.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryNearestBusesApi extends BusApi<List<LQBusLocationVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        // The request params go straight into queryNearestBuses as query pairs.
        return retrofit.create(ApiHomeService.class).queryNearestBuses(params);
    }
}
