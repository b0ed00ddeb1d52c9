/*
 * Wires the line listing into the paged BusPageApi base, matching the OriginalPageData reply of
 * queryAllLine. A new service proxy is made from the supplied Retrofit on each call.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询所有线路
 */

public class QueryAllLineApi extends BusPageApi<LineStationInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryAllLine(params);
    }
}
