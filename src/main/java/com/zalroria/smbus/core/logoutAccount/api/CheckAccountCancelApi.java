/*
 * Binds BusApi to the eligibility-check endpoint; the reply is a list of AppAccountCancelCheckVo
 * items, one per condition the server reports for the account.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 类描述：检查个人账户注销申请资格
 */
public class CheckAccountCancelApi extends BusApi<List<AppAccountCancelCheckVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> parameter) {
        return retrofit.create(ApiLogoutService.class).checkAccountCancel(parameter);
    }
}
