/*
 * Runs the refund POST through BusApi with an untyped Object payload, sending the caller's map to
 * Retrofit as query parameters.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class TicketRefundApi extends BusApi<Object> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return  retrofit.create(ApiMktTicketService.class).ticketRefund(mapParam);
    }
}
