/*
 * Adapts the info endpoint to BusApi.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class NoSecretPaymentInfoApi extends BusApi<List<NoSecretPaymentInfo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> queryMap) {
        return retrofit.create(ApiNoSecretPaymentSignService.class).noSecretPaymentInfo(queryMap);
    }
}
