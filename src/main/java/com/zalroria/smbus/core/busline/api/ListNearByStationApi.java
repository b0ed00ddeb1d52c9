/*
 * Asks for the nearest stations: getMethod passes params to
 * ApiBusLineService.queryNearbyStationList through a proxy built from the given Retrofit and
 * expects a list of LQBusStationVo.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class ListNearByStationApi extends BusApi<List<LQBusStationVo>> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).queryNearbyStationList(params);
    }
}
