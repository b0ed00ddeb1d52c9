/*
 * Loads the timetable plan: getMethod calls ApiBusLineService.queryBusPlan on a proxy from the
 * given Retrofit, forwarding params, for a BusLineTimeVo result.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryBusPlanApi extends BusApi<BusLineTimeVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).queryBusPlan(params);
    }
}
