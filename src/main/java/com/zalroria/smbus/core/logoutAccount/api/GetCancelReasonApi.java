/*
 * Binds BusApi to the endpoint listing cancellation reasons; the items reuse
 * AppAccountCancelCheckVo, so each reason arrives with the same fields as a check item.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 类描述：获取注销原由
 */
public class GetCancelReasonApi extends BusApi<List<AppAccountCancelCheckVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> parameter) {
        return retrofit.create(ApiLogoutService.class).getCancelReason(parameter);
    }
}
