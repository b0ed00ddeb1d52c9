/*
 * Supplies BusApi with the Retrofit call that posts the parameter map to the cancel-reason
 * endpoint; a successful reply carries an untyped Object body.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 类描述：提交账户注销原因
 */
public class AccountCancelReasonApi extends BusApi<Object> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> parameter) {
        return retrofit.create(ApiLogoutService.class).AccountCancelReason(parameter);
    }
}
