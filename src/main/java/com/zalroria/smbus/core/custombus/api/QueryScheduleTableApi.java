/*
 * Adapts the schedule table query to BusApi. It creates a service proxy from the supplied Retrofit
 * and forwards params unchanged, producing a list of ScheduleTable rows.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.ScheduleTable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryScheduleTableApi extends BusApi<List<ScheduleTable>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryScheduleTable(params);
    }
}
