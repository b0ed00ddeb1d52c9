/*
 * Connects BusApi to the in-transit bus endpoint. getMethod creates the Retrofit service and
 * passes the query map through, yielding LQBusLocationVo values keyed by string.
 */
package com.zalroria.smbus.core.bussearch.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryBusLineTransitApi extends BusApi<Map<String, LQBusLocationVo>>{

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusSearchService.class).queryBusListInTransit(params);
    }
}
