/*
 * Feeds the ride-record endpoint into the paging base class BusPageApi. getMethod forwards the map
 * unchanged, and each page arrives as OriginalPageData of MktTravelVo.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTravelVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 乘车记录
 */
public class FindUserRideMKTApi extends BusPageApi<MktTravelVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return retrofit.create(ApiMktTicketService.class).findUserRideMKT(mapParam);
    }
}
