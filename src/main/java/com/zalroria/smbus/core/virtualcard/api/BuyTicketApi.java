/*
 * Exposes the virtualTicket buy endpoint as a BusApi typed to PayInfo, which matches the
 * OriginalResponse payload that the buy service method declares.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class BuyTicketApi extends BusApi<PayInfo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).buy(params);
    }
}
