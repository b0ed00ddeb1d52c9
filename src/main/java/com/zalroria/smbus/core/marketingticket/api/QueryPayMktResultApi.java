/*
 * Requests the purchase payment result as a PayResultVo through BusApi. It creates the Retrofit
 * service on each getMethod call and passes the caller's map straight through.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.marketingticket.entity.PayResultVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 *  查询购票结果
 */
public class QueryPayMktResultApi extends BusApi<PayResultVo> {
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return  retrofit.create(ApiMktTicketService.class).queryPayResult(mapParam);
    }
}
