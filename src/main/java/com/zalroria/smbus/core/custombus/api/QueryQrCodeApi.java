/*
 * Adapts the QR code query to BusApi. getMethod builds a proxy from the given Retrofit and
 * forwards params directly, producing a list of CBQrCodeVo entries.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryQrCodeApi extends BusApi<List<CBQrCodeVo>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).queryQrCode(params);
    }
}
