/*
 * Gets the buses for a station via ApiBusLineService.queryStationDetailBuses, typed as a list of
 * LQBusLocationVo from the bussearch package, not the busline LqBusLocationVo type.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryStationDetailBusesApi extends BusApi<List<LQBusLocationVo>> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).queryStationDetailBuses(params);
    }
}
