/*
 * Page-list request over the fee-record path, typed by BusPageApi as BusRecord items. The service
 * method it calls declares a BusinessRecordNewVo<BusRecord> body.
 */
package com.zalroria.smbus.core.busrecord.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * @Description 乘车列表
 */
public class ListBusRecordApi extends BusPageApi<BusRecord> {


    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiBusRecordService.class).queryBusRecord(map);
    }
}
