/*
 * Connects BusApi, typed to a list of BusPublicity, to the bus publicity-list endpoint.
 */
package com.zalroria.smbus.core.homepage.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.homepage.entity.BusPublicity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class ListBusPublicityApi extends BusApi<List<BusPublicity>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        // The caller's params become the query string of the listBusPublicity POST.
        return retrofit.create(ApiHomeService.class).listBusPublicity(params);
    }
}
