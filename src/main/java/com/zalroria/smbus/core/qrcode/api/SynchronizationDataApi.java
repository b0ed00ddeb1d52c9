/*
 * Deprecated binding of BusApi, typed to CustomerTicketWrapperVo, to the synchronizationData POST,
 * which creates an ApiQRCodeService proxy and sends the map as query parameters.
 */
package com.zalroria.smbus.core.qrcode.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.qrcode.entity.CustomerTicketWrapperVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

@Deprecated
public class SynchronizationDataApi extends BusApi<CustomerTicketWrapperVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiQRCodeService.class).synchronize(map);
    }
}
