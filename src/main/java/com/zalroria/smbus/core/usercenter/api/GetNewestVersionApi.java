/*
 * BusApi adapter that posts the caller's parameter map to the newest-version endpoint and types
 * the response data as AppVersionInfo, with no local checks.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetNewestVersionApi extends BusApi<AppVersionInfo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).getNewestVersion(paramsMap);
    }

}
