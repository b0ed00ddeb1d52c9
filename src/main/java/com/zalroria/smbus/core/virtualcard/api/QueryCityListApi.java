/*
 * Fetches the city list through the identify city endpoint as a BusApi typed to a list of CityVo,
 * which mirrors the queryCity payload.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryCityListApi extends BusApi<List<CityVo>> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).queryCity(params);
    }
}
