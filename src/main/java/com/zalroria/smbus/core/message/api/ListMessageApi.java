/*
 * Paged API wrapper that fetches the user message box list by creating ApiMessageBoxService from
 * the given Retrofit instance and passing the parameter map to listMessage.
 */
package com.zalroria.smbus.core.message.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.message.entity.UserMessageBox;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ListMessageApi extends BusPageApi<UserMessageBox> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiMessageBoxService.class).listMessage(params);
    }
}
