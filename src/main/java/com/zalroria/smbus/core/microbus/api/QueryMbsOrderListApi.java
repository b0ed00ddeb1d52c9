/*
 * Fetches the fee records of microbus orders. getMethod builds the ApiMicroBusService proxy from
 * the given Retrofit and returns queryMbsOrderList with the map, typed for a BusinessRecordNewVo
 * that wraps MbsOrderInfoVo entries.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询订单信息
 */
public class QueryMbsOrderListApi extends BusApi<BusinessRecordNewVo<MbsOrderInfoVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).queryMbsOrderList(map);
    }
}
