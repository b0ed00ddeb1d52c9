/*
 * BusApi adapter that posts the caller's parameter map to the share-content endpoint and types the
 * response data as ShareContentVo, with no local checks.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.usercenter.entity.ShareContentVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryAppShareContentApi extends BusApi<ShareContentVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).getAppShareContent(paramsMap);
    }


}
