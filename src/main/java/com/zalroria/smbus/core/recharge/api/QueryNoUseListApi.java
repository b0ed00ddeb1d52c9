/*
 * Binds BusPageApi to queryNoUseList; its element type, MktTicketVo, comes from the marketing
 * ticket package, not the recharge entities.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryNoUseListApi extends BusPageApi<MktTicketVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).queryNoUseList(params);
    }
}
