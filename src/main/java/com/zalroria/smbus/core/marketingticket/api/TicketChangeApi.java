/*
 * Runs the ticket-change POST through BusApi. The Object type argument matches the untyped payload
 * that the service method declares.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 变更车票
 */
public class TicketChangeApi extends BusApi<Object> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return  retrofit.create(ApiMktTicketService.class).ticketChange(mapParam);
    }


}
