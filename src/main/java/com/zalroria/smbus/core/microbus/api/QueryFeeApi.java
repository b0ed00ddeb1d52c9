/*
 * Asks for an order's fee without coupons. getMethod builds the ApiMicroBusService proxy from the
 * given Retrofit and returns queryFee with the map as query parameters, typed for MbsOrderFeeVo.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 查询费用信息(不含优惠券)
 *
 */
public class QueryFeeApi extends BusApi<MbsOrderFeeVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).queryFee(map);
    }
}
