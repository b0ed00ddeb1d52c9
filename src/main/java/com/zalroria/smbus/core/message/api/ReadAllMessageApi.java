/*
 * API wrapper that marks all user messages read by calling readAllMessage with the given
 * parameters; the response body is typed only as Object.
 */
package com.zalroria.smbus.core.message.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ReadAllMessageApi extends BusApi<Object>{
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiMessageBoxService.class).readAllMessage(params);
    }
}
