/*
 * Fetches the bus list via ApiBusLineService.queryBusList, typed as a list of LqBusLocationVo from
 * the busline entity package, not the similarly named bussearch type.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class ListBusCurrentInfoApi extends BusApi<List<LqBusLocationVo>> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).queryBusList(params);
    }
}
