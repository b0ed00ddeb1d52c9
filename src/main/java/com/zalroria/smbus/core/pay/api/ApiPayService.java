/*
 * Declares one Retrofit POST endpoint, reached through QueryPayResultApi, that returns an
 * OrderDetailVo for a pay-result lookup.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiPayService {
    @POST("pri/app/ticket/queryOptResult")
    Observable<OriginalResponse<OrderDetailVo>> queryPayResult(@QueryMap Map<String, String> map);
}
