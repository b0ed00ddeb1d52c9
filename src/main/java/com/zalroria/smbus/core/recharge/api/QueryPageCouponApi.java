/*
 * Binds BusPageApi to queryPageCoupon, which returns paged VoucherVo elements; the map is sent as
 * query parameters.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryPageCouponApi extends BusPageApi<VoucherVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).queryPageCoupon(params);
    }
}
