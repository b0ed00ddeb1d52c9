/*
 * Exposes the refundTicket POST endpoint as a BusApi with an untyped Object payload, forwarding
 * the params map as query parameters.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class RefundTicketApi extends BusApi<Object> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).refundTicket(params);
    }
}
