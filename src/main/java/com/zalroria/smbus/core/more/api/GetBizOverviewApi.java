/*
 * Binds the business overview query to bizOverview. Unlike the other api classes, getMethod
 * declares Observable<?> rather than a raw Observable, but makes the same kind of call.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.BizOverviewVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetBizOverviewApi extends BusApi<BizOverviewVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMoreService.class).bizOverview(map);
    }
}
