/*
 * Exposes the applyStudentIdentify POST endpoint as a BusApi with an untyped Object payload,
 * sending the params map as query parameters of the POST request.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ApplyStudentIdentifyApi extends BusApi<Object> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).applyStudentIdentify(params);
    }
}
