/*
 * Binds BusApi to computeRechargeInfo, and RechargeInfoVo matches that call's payload; getMethod
 * builds a new Retrofit proxy on every call.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.RechargeInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ComputeRechargeInfoApi extends BusApi<RechargeInfoVo> {

    /**
     * Because the return type is Observable<?>, the compiler does not check it against the class
     * type argument.
     */
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).computeRechargeInfo(params);
    }
}
