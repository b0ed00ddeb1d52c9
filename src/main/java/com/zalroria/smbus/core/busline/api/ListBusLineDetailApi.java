/*
 * Requests one line's detail: getMethod creates the ApiBusLineService proxy from the supplied
 * Retrofit and calls queryBusLineDetail with params, yielding an LQBusLineDetailVo.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ListBusLineDetailApi extends BusApi<LQBusLineDetailVo> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).queryBusLineDetail(params);
    }
}
