/*
 * Connects BusApi, typed to AppBizTypeVo, to the secondary-page business data endpoint.
 */
package com.zalroria.smbus.core.homepage.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QuerySecondaryPageBizDataApi extends BusApi<AppBizTypeVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        // The params map is forwarded unchanged to querySecondaryPageBizData.
        return retrofit.create(ApiHomeService.class).querySecondaryPageBizData(params);
    }
}
