/*
 * Connects BusApi, typed to a list of BusAdvertising, to the advertising-list endpoint.
 */
package com.zalroria.smbus.core.homepage.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class ListAdvertisingApi extends BusApi<List<BusAdvertising>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        // The Observable from listAdvertising is returned to BusApi as-is.
        return retrofit.create(ApiHomeService.class).listAdvertising(params);
    }
}
