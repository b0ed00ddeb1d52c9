/*
 * API wrapper that marks one message read through readMessage; which message is marked depends
 * entirely on the caller's parameter map.
 */
package com.zalroria.smbus.core.message.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ReadMessageApi extends BusApi<Object>{
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiMessageBoxService.class).readMessage(params);
    }
}
