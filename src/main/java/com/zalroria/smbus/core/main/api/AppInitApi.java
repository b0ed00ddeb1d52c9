/*
 * Binds the BusApi base to the appInit endpoint, which returns AppInitParamVo.
 */
package com.zalroria.smbus.core.main.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class AppInitApi extends BusApi<AppInitParamVo> {

    /**
     * Builds the service proxy on each call and passes the request map straight through.
     */
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> requestParam) {
         return retrofit.create(ApiSysConfigService.class).appInit(requestParam);
    }

}
