/*
 * Exposes the bindDevice POST endpoint as a BusApi with an untyped Object payload, creating a
 * fresh service proxy each time getMethod runs.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class BindDeviceApi extends BusApi<Object> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).bindDevice(params);
    }
}
