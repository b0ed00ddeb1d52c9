/*
 * Calls the same fee-record path as ListBusRecordApi, but its type parameter is the whole
 * BusinessRecordNewVo wrapper, holding the list and the month totals, rather than a page of
 * BusRecord items.
 */
package com.zalroria.smbus.core.busrecord.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * @Description 乘车列表
 */
public class ListBusRecordNewApi extends BusApi<BusinessRecordNewVo<BusRecord>> {


    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiBusRecordService.class).queryBusRecord(map);
    }
}
