/*
 * Binds BusPageApi to queryEntrustFailRecord, which returns pages whose element type is
 * WaitingPaymentVo, the class type argument.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryEntrustFailRecordApi extends BusPageApi<WaitingPaymentVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).queryEntrustFailRecord(params);
    }
}
