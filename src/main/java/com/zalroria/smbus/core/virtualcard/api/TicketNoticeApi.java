package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.virtualcard.entity.IntegerVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * Fetches the ticket notice through the identify ticketNotice endpoint as a BusApi typed to
 * IntegerVo, matching that service method's declared payload.
 */
public class TicketNoticeApi extends BusApi<IntegerVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).ticketNotice(params);
    }
}
