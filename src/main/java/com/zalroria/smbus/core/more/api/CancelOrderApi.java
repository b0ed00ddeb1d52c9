/*
 * Binds order cancellation to cancelOrder. The reply body is typed only as Object, so no fields of
 * it are typed here.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class CancelOrderApi extends BusApi<Object> {


    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).cancelOrder(map);
    }
}
