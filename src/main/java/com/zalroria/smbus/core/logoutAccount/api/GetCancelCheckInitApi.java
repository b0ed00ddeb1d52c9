/*
 * Binds BusApi to the endpoint that returns the default check items; LogoutDetectionPresenter
 * shows these before it requests the actual eligibility results.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 类描述：检查注销申请缺省值
 */
public class GetCancelCheckInitApi extends BusApi<List<AppAccountCancelCheckVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> parameter) {
        return retrofit.create(ApiLogoutService.class).getCancelCheckInit(parameter);
    }
}
