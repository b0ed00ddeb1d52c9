/*
 * Sends an add-station-favorite request through a proxy built from the given Retrofit, forwarding
 * params unchanged, typed Object.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class AddBusStationFavoriteApi extends BusApi<Object> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).addBusStationFavorite(params);
    }
}
