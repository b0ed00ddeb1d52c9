/*
 * Supplies the request for a single ride's detail. getMethod creates ApiBusRecordService from the
 * Retrofit it is given and calls queryBusFeeDetail with the map as query parameters.
 */
package com.zalroria.smbus.core.busrecord.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * @Description 乘车详情
 */
public class BusRecordDetailApi extends BusApi<BusRecord> {


    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiBusRecordService.class).queryBusFeeDetail(map);
    }
}
