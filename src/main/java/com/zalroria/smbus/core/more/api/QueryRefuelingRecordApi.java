/*
 * Binds refueling record queries to queryRefuelingRecord. Each call creates an ApiMoreService
 * proxy and forwards the caller's map unchanged as query parameters.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.GasPayRecordPageData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryRefuelingRecordApi extends BusApi<GasPayRecordPageData> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).queryRefuelingRecord(map);
    }
}
