/*
 * Runs the route search through ApiBusLineService.querySearchLine and extends BusPageApi because
 * the reply is an OriginalPageData page of RouteQuerySearchResultVo entries, not one value.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QuerySearchLineApi extends BusPageApi<RouteQuerySearchResultVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).querySearchLine(params);
    }
}
