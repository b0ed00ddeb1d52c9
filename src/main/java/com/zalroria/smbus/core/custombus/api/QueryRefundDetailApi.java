/*
 * Adapts the refund detail query to BusApi. It creates a service proxy from the supplied Retrofit
 * and forwards params unchanged, producing a list of RefundInfoVo entries.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryRefundDetailApi extends BusApi<List<RefundInfoVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryRefundDetail(params);
    }
}
