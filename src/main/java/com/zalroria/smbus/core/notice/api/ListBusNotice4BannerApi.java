/*
 * Feeds the banner notice call into the shared BusApi request flow, which passes in the Retrofit
 * instance and the query map.
 */
package com.zalroria.smbus.core.notice.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.notice.entity.BusNotice;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class ListBusNotice4BannerApi extends BusApi<List<BusNotice>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> queryMap) {
        // A new service proxy is created from the given Retrofit on every call.
        return retrofit.create(ApiBusNoticeService.class).listBusNotice4Banner(queryMap);
    }
}
