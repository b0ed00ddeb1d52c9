/*
 * Loads order overviews page by page for pull-to-refresh lists. It extends BusPageApi, and
 * getMethod returns getOrderOverview, whose payload is an OriginalPageData of MbsOrderInfoVo.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询订单信息的类
 * 上拉下滑更新的 api
 *
 */
public class QueryOrderListApi extends BusPageApi<MbsOrderInfoVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).getOrderOverview(map);
    }
}
