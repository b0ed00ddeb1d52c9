/*
 * Declares the Retrofit endpoints for app start-up: initial configuration, the latest privacy
 * agreement version and a channel package check. Each endpoint is sent as a POST with every map
 * entry added as a query parameter, and each is answered with an Observable of an OriginalResponse
 * that wraps its body type.
 */
package com.zalroria.smbus.core.main.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.main.entity.CheckResponse;
import com.zalroria.smbus.core.main.entity.PrivateVersionVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiSysConfigService {

    /**
     * app更新初始化
     */
    @POST("pub/app/operate/appInit")
    Observable<OriginalResponse<AppInitParamVo>> appInit(@QueryMap Map<String, String> requestParam);

    /**
     * 最新隐私协议版本
     */
    @POST("pub/app/operate/privacyInit")
    Observable<OriginalResponse<PrivateVersionVo>> privacyInit(@QueryMap Map<String, String> requestParam);

    /**
     * 渠道包相同性校验
     */
    @POST("pub/app/auth/queryChannelInfo")
    Observable<OriginalResponse<CheckResponse>> queryChannelInfo(@QueryMap Map<String, String> requestParam);


}
