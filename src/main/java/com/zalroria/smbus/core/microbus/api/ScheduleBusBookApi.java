/*
 * Books a custom bus in advance. getMethod creates the ApiMicroBusService proxy from the given
 * Retrofit and returns book with the caller's map, typed for MbsOrderInfoVo. The class also
 * implements BusinessProperty, though this body uses none of its members.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 定制公交（预约）
 *
 */
public class ScheduleBusBookApi extends BusApi<MbsOrderInfoVo> implements BusinessProperty {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMicroBusService.class).book(map);
    }
}
