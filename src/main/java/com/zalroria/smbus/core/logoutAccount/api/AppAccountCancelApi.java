/*
 * Binds BusApi to the appAccountCancel endpoint, so a successful reply is typed as
 * AppAccountCancelVo, which carries the title, description, state and submit time.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 类描述：发送注销申请
 */
public class AppAccountCancelApi extends BusApi<AppAccountCancelVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> parameter) {
        return retrofit.create(ApiLogoutService.class).appAccountCancel(parameter);
    }
}
