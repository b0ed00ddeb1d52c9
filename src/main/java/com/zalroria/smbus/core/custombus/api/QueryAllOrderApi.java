/*
 * Wires the order list into the paged BusPageApi base, because queryOrderList returns
 * OriginalPageData pages. params, including any paging fields the caller adds, are forwarded
 * unchanged.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询所有订单
 */

public class QueryAllOrderApi extends BusPageApi<RouteOrderInfoVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryOrderList(params);
    }
}
