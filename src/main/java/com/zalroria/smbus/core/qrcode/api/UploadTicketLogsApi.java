/*
 * Deprecated binding of BusApi, typed to CustomerVo, to the uploadTicketLogs POST, which creates
 * an ApiQRCodeService proxy and sends the map as query parameters.
 */
package com.zalroria.smbus.core.qrcode.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

@Deprecated
public class UploadTicketLogsApi extends BusApi<CustomerVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiQRCodeService.class).uploadTicketLogs(map);
    }
}
