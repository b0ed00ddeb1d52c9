/*
 * Asks for a zone-based fee. getMethod builds the ApiMicroBusService proxy from the given Retrofit
 * and returns queryFeeByZone with the map as query parameters, typed for an MbsOrderFeeVo result.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询计价信息（按分区）
 *
 */
public class QueryFeeByZoneApi extends BusApi<MbsOrderFeeVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).queryFeeByZone(map);
    }
}
