/*
 * Binds BusApi to the endpoint that withdraws a pending cancellation request; the reply is typed
 * as CustomerVo rather than a cancellation record.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 类描述：撤销账户注销申请
 */
public class CancelAccountCancelApi extends BusApi<CustomerVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> parameter) {
        return retrofit.create(ApiLogoutService.class).cancelAccountCancelApply(parameter);
    }
}
