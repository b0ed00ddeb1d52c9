/*
 * Exposes the identify pay endpoint as a BusApi typed to PayInfo, the same payload type that the
 * buy endpoint returns under the virtualTicket path.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class PayApi extends BusApi<PayInfo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).pay(params);
    }
}
