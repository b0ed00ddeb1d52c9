/*
 * Binds BusApi to getRechargeInfo; the RechargeInfoVo type argument must stay in step with the
 * payload that this endpoint declares.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.RechargeInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetRechargeInfoApi extends BusApi<RechargeInfoVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).getRechargeInfo(params);
    }
}
