/*
 * Adapts the order-state query to BusApi. getMethod creates a service proxy from the given
 * Retrofit and forwards params unchanged, so the result is a WaitingPaymentVo.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetOrderStateApi extends BusApi<WaitingPaymentVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).getOrderState(params);
    }
}
