/*
 * Binds BusApi to the enableVirtualTicket POST, sending the map as query parameters. The response
 * body is left untyped as Object.
 */
package com.zalroria.smbus.core.qrcode.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class EnableVirtualTicketApi extends BusApi<Object> {


    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiQRCodeService.class).enableVirtualTicket(map);
    }
}
