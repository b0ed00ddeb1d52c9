/*
 * Supplies one page of the noUseList ticket endpoint to BusPageApi. It creates the service from
 * the given Retrofit and hands the parameter map over as query parameters.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class MktTicketNoUseListApi extends BusPageApi<MktTicketVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return retrofit.create(ApiMktTicketService.class).mktTicketNoUseList(mapParam);
    }

}
