/*
 * Connects BusApi, typed to AppMenuVo, to the endpoint that returns the menu result of a scanned
 * business code.
 */
package com.zalroria.smbus.core.homepage.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryBizScanResultApi extends BusApi<AppMenuVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        // Params are passed to queryBizScanResult without changes.
        return retrofit.create(ApiHomeService.class).queryBizScanResult(params);
    }
}
