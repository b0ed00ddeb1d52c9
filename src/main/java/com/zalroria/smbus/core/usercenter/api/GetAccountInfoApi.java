/*
 * BusApi adapter that posts the caller's parameter map to the account-info endpoint and types the
 * response data as CustomerVo, with no local checks.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetAccountInfoApi extends BusApi<CustomerVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).getAccountInfo(paramsMap);
    }
}
