/*
 * Connects BusApi, typed to AppMainDataWrapperVo, to the merged home-page main-data endpoint.
 */
package com.zalroria.smbus.core.homepage.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.homepage.entity.AppMainDataWrapperVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetMainDataApi extends BusApi<AppMainDataWrapperVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        // The params map goes unchanged to getMainData as query pairs.
        return retrofit.create(ApiHomeService.class).getMainData(params);
    }
}
