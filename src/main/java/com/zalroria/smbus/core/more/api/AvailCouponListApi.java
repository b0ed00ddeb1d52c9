/*
 * Binds the coupon list request to the availCouponList POST endpoint. getMethod creates an
 * ApiMoreService proxy on every call and sends the map as query parameters.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.AvailCouponList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class AvailCouponListApi extends BusApi<AvailCouponList> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).availCouponList(map);
    }
}
