/*
 * BusApi adapter that posts the caller's parameter map to the push-info endpoint, leaving the
 * response data untyped.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class SendPushInfoApi extends BusApi<Object> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).sendPushInfo(paramsMap);
    }
}
