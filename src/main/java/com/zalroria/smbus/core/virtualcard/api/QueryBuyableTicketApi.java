/*
 * Fetches the buyable ticket list as a BusApi typed to a list of CommodityWrapperVo, matching the
 * payload of queryBuyableTicket.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryBuyableTicketApi extends BusApi<List<CommodityWrapperVo>> {

    /**
     * The returned Observable<?> drops the generic payload type, so the BusApi type argument is
     * what records it.
     */
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).queryBuyableTicket(params);
    }
}
