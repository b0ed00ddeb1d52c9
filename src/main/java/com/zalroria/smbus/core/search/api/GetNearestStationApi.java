/*
 * Hooks BusApi up to the nearest-station endpoint, creating the Retrofit service on each call and
 * passing the caller's parameter map straight through.
 */
package com.zalroria.smbus.core.search.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busline.entity.BusStationVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class GetNearestStationApi extends BusApi<List<BusStationVo>> {
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> paramMap) {
        return retrofit.create(ApiSearchService.class).getNearestStation(paramMap);
    }
}
