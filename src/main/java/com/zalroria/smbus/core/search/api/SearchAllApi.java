/*
 * Hooks BusApi up to the global search endpoint, creating the Retrofit service on each call and
 * passing the caller's parameter map straight through.
 */
package com.zalroria.smbus.core.search.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class SearchAllApi extends BusApi<List<SearchInfoSummary>> {
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> paramMap) {
        return retrofit.create(ApiSearchService.class).searchAll(paramMap);
    }
}
