/*
 * Binds placing a refueling order to refueling. The reply is a PayInfo from the pay package rather
 * than a type from this package.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class RefuelingApi extends BusApi<PayInfo> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).refueling(map);
    }
}
