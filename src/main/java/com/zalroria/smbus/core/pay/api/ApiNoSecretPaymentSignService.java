/*
 * Declares five Retrofit POST endpoints for setting up, cancelling, applying, notifying and
 * listing no-secret payments. Each returns an RxJava Observable of an OriginalResponse with its
 * own body type. One BusApi subclass per endpoint creates this interface through Retrofit and
 * calls the matching method.
 */
package com.zalroria.smbus.core.pay.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiNoSecretPaymentSignService {
    @POST("pri/app/pay/noSecretPaymentSet")
    Observable<OriginalResponse<Object>> noSecretPaymentSet(@QueryMap Map<String, String> queryMap);

    @POST("pri/app/pay/noSecretPaymentCancel")
    Observable<OriginalResponse<Object>> noSecretPaymentCancel(@QueryMap Map<String, String> queryMap);

    @POST("pri/app/pay/noSecretPaymentApply")
    Observable<OriginalResponse<PayInfo>> noSecretPaymentApply(@QueryMap Map<String, String> queryMap);

    /**
     * Unlike the other four methods, this one uses a raw OriginalResponse with no declared body
     * type.
     */
    @POST("pri/app/pay/noSecretPaymentNotify")
    Observable<OriginalResponse> noSecretPaymentNotify(@QueryMap Map<String, String> queryMap);

    @POST("pri/app/pay/noSecretPaymentInfo")
    Observable<OriginalResponse<List<NoSecretPaymentInfo>>> noSecretPaymentInfo(@QueryMap Map<String, String> queryMap);
}
