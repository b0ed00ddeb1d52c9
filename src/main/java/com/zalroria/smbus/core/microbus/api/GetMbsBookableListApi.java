/*
 * Fetches bookable schedules near a place. getMethod creates the ApiMicroBusService proxy and
 * returns getBookableList with the caller's map as query parameters, typed for a list of
 * MbsScheduleInfo.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 根据位置信息（就近匹配的场景）查询最近的可约班次列表
 *
 */
public class GetMbsBookableListApi extends BusApi<List<MbsScheduleInfo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).getBookableList(map);
    }
}
