/*
 * Adapts the book endpoint to BusApi. On each getMethod call it creates a fresh service proxy from
 * the supplied Retrofit and passes params through unchanged, yielding BusRecord.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class BookApi extends BusApi<BusRecord> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiCustomBusService.class).book(params);
    }
}
