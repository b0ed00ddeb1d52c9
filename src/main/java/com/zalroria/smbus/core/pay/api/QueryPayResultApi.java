/*
 * Adapts the pay-result lookup to BusApi, forwarding the query map to ApiPayService and expecting
 * an OrderDetailVo body.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryPayResultApi extends BusApi<OrderDetailVo> {
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiPayService.class).queryPayResult(map);
    }
}
