/*
 * Adapts the home-page order list to BusApi. The payload is a map from string keys to lists of
 * ScheduleInfoVo, and params pass through to the service proxy unchanged.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryHomePageOrderListApi extends BusApi<Map<String,List<ScheduleInfoVo>>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryHomePageOrderList(params);
    }
}
