/*
 * Fetches the user's tickets as paged data: it extends BusPageApi with MktTicketVo from the
 * marketing-ticket package, matching queryMyTicket's OriginalPageData payload.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryMyTicketApi extends BusPageApi<MktTicketVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).queryMyTicket(params);
    }
}
