/*
 * Connects BusApi to the transit plan endpoint. getMethod creates the Retrofit service and
 * forwards the query map unchanged, giving a list of TransitPlanVo.
 */
package com.zalroria.smbus.core.bussearch.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryTransitApi extends BusApi<List<TransitPlanVo>> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusSearchService.class).queryTransit(params);
    }
}
