/*
 * BusApi adapter that posts the caller's parameter map to the about-us endpoint and types the
 * response data as AboutUs, with no local checks.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * @Description 关于我们接口
 */
public class GetAboutUsApi extends BusApi<AboutUs> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).getAboutUs(paramsMap);
    }
}
