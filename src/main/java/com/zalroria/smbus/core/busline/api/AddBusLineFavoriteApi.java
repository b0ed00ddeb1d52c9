/*
 * Sends an add-line-favorite request: getMethod builds the ApiBusLineService proxy from the given
 * Retrofit and posts params, typed Object.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class AddBusLineFavoriteApi extends BusApi<Object> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).addBusLineFavorite(params);
    }
}
