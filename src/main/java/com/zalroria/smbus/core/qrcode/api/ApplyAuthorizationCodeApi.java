/*
 * Binds BusApi, typed to CustomerTicketWrapperVo, to the applyAuthorizationCode POST by creating
 * an ApiQRCodeService proxy and sending the map as query parameters.
 */
package com.zalroria.smbus.core.qrcode.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.qrcode.entity.CustomerTicketWrapperVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ApplyAuthorizationCodeApi extends BusApi<CustomerTicketWrapperVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiQRCodeService.class).applyAuthorizationCode(map);
    }
}
