/*
 * Fits the gateway call into the BusApi pattern: getMethod takes the target address from the
 * params map and passes it to the Retrofit service as the request URL.
 */
package com.zalroria.smbus.core.thirdapp.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.thirdapp.entity.AppRequestVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ThirdAppGatewayApi extends BusApi<AppRequestVo> {


    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {

        // The key must match the one ThirdAppAccessRepository puts into the map.
        String url = paramsMap.get("url");

        return retrofit.create(ApiThirdAppAccessService.class).thirdAppGateway(url);
    }

}
