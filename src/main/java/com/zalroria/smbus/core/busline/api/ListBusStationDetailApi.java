/*
 * Requests one station's detail: getMethod creates the ApiBusLineService proxy from the supplied
 * Retrofit and calls queryBusStationDetail with params, yielding an LQBusStationVo.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ListBusStationDetailApi extends BusApi<LQBusStationVo> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).queryBusStationDetail(params);
    }
}
