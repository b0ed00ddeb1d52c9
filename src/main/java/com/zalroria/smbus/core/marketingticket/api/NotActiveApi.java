/*
 * Forwards the parameter map to the notActive POST through BusApi. The payload taken from the
 * OriginalResponse is an Integer.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 未启用通知
 */
public class NotActiveApi extends BusApi<Integer> {
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return  retrofit.create(ApiMktTicketService.class).notActive(mapParam);
    }
}
