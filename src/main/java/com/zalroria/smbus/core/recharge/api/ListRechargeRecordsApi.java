/*
 * Binds BusPageApi to listRechargeRecords; the type argument is the element type inside the
 * OriginalPageData page, not the page itself.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.recharge.entity.RechargeRecordVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ListRechargeRecordsApi extends BusPageApi<RechargeRecordVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiRechargeService.class).listRechargeRecords(params);
    }
}
