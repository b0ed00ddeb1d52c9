/*
 * Removes a line favorite: getMethod posts params through ApiBusLineService.removeLineFavorite on
 * a proxy from the given Retrofit, typed Object.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class RemoveLineFavoriteApi extends BusApi<Object> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).removeLineFavorite(params);
    }
}
