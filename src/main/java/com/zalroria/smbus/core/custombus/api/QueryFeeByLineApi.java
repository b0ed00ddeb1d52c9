/*
 * Adapts the fee-by-line query to BusApi. getMethod creates a service proxy from the given
 * Retrofit and forwards params directly, yielding a FeeByLineVo result.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.FeeByLineVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryFeeByLineApi extends BusApi<FeeByLineVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryFeeByLine(params);
    }
}
