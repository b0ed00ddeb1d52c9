/*
 * BusApi adapter that posts the caller's parameter map to the invitation-activation endpoint as
 * query parameters, with no parameter checks of its own.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ActiveInvitationApi extends BusApi<Object> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).activeInvitation(paramsMap);
    }

}
