/*
 * Binds the payment type query to queryPaymentTypeList. Its reply shares the AvailCouponList type
 * with the coupon query, so both decode into the same couponDetailList and channels fields.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.AvailCouponList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryPaymentTypeListApi extends BusApi<AvailCouponList> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).queryPaymentTypeList(map);
    }
}
