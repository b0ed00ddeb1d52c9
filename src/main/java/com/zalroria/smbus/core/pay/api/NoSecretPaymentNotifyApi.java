/*
 * Adapts the notify endpoint to BusApi.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.UnionPayAppParamVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class NoSecretPaymentNotifyApi extends BusApi<UnionPayAppParamVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> queryMap) {
        // The endpoint's response is a raw OriginalResponse, while this class declares
        // UnionPayAppParamVo as its body type.
        return retrofit.create(ApiNoSecretPaymentSignService.class).noSecretPaymentNotify(queryMap);
    }
}
