/*
 * Serves the commodity lookup through BusApi. Each getMethod call creates the service from the
 * supplied Retrofit and forwards the map to findCommodityList, returning a CommodityListVo.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.marketingticket.entity.CommodityListVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 *选择专营票-票价优惠
 */
public class FindCommodityListApi extends BusApi<CommodityListVo> {
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return  retrofit.create(ApiMktTicketService.class).findCommodityList(mapParam);
    }
}
