/*
 * Binds BusApi to getRechargeResult; OrderDetailVo is the payload type that the query declares,
 * and the parameters map passes through unchanged.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetRechargeResultApi extends BusApi<OrderDetailVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).getRechargeResult(params);
    }
}
