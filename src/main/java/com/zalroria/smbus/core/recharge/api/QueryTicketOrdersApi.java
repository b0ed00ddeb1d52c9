/*
 * Binds BusPageApi to queryTicketOrder; TicketOrderVo is the element type of each OriginalPageData
 * page this endpoint returns.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryTicketOrdersApi extends BusPageApi<TicketOrderVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).queryTicketOrder(params);
    }
}
