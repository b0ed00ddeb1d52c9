/*
 * Binds BusApi to queryTicketOrderDetail, which returns one TicketOrderVo, the same type used for
 * each entry of the paged order list.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryTicketOrdersDetailApi extends BusApi<TicketOrderVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).queryTicketOrderDetail(params);
    }
}
