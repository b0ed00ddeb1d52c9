/*
 * Plugs the ticket purchase POST into BusApi with a PayInfo result, building the service from the
 * given Retrofit and passing the parameter map through unchanged.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class BuyTicketApi extends BusApi<PayInfo> {


    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return  retrofit.create(ApiMktTicketService.class).buyTicket(mapParam);
    }


}
