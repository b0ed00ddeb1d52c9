/*
 * Adapts the refund list query to BusApi. getMethod builds a proxy from the given Retrofit and
 * forwards params as-is, producing a list of ScheduleInfoVo entries.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryRefundListApi extends BusApi<List<ScheduleInfoVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryRefundList(params);
    }
}
