package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * Fetches the user's identity record through getUserIdentify as a BusApi typed to UserIdentifyVo,
 * which matches that service method's response payload.
 */
public class QueryUserIdentifyApi extends BusApi<UserIdentifyVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).getUserIdentify(params);
    }
}
