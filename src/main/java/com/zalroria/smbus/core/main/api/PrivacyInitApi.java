/*
 * Binds the BusApi base to the privacyInit endpoint, which returns PrivateVersionVo.
 */
package com.zalroria.smbus.core.main.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.main.entity.PrivateVersionVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class PrivacyInitApi extends BusApi<PrivateVersionVo> {


    /**
     * Builds the service proxy on each call and passes the request map straight through.
     */
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> requestParam) {
         return retrofit.create(ApiSysConfigService.class).privacyInit(requestParam);
    }

}
