/*
 * Declares the one Retrofit call for the gateway: a POST to a full URL given at call time,
 * returning the raw response wrapper around an AppRequestVo.
 */
package com.zalroria.smbus.core.thirdapp.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.thirdapp.entity.AppRequestVo;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 第三方接入系统 统一接口
 */
public interface ApiThirdAppAccessService {

    @POST
    Observable<OriginalResponse<AppRequestVo>> thirdAppGateway(@Url String url);

}
