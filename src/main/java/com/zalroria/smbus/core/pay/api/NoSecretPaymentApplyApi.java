/*
 * Adapts the apply endpoint to BusApi: getMethod builds the Retrofit service proxy and forwards
 * the query map unchanged.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class NoSecretPaymentApplyApi extends BusApi<PayInfo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> queryMap) {
        // PayInfo, the class's type argument, matches the body type this endpoint declares.
        return retrofit.create(ApiNoSecretPaymentSignService.class).noSecretPaymentApply(queryMap);
    }
}
