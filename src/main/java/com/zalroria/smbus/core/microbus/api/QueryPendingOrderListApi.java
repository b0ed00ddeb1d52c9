/*
 * Fetches the orders awaiting payment. getMethod builds the ApiMicroBusService proxy from the
 * given Retrofit and returns queryPendingOrderList with the map, typed for a list of
 * MbsOrderInfoVo.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询待支付订单
 *
 */
public class QueryPendingOrderListApi extends BusApi<List<MbsOrderInfoVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).queryPendingOrderList(map);
    }
}
