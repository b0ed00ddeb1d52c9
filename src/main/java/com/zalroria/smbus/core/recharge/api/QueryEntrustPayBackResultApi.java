/*
 * Binds BusApi, not BusPageApi, because queryEntrustPayBackResult returns a plain List of
 * WaitingPaymentVo rather than a page, unlike QueryEntrustFailRecordApi.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryEntrustPayBackResultApi extends BusApi<List<WaitingPaymentVo>> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).queryEntrustPayBackResult(params);
    }
}
