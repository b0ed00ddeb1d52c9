/*
 * Binds BusApi to the endpoint that issues a cancellation verification code; the reply body is the
 * code as a plain String.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 类描述：获取注销验证码
 */
public class GetAccountCancelCodeApi extends BusApi<String> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> parameter) {
        return retrofit.create(ApiLogoutService.class).getAccountCancelCode(parameter);
    }
}
