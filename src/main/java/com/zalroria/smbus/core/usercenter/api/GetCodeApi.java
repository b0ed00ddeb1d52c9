/*
 * Requests a verification code for a mobile number after checking the number locally.
 * isParamsCorrect sets errorMessage and returns false for an empty or malformed mobileNo;
 * otherwise the map is posted to the code endpoint.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 获取验证码
 * request : mobileNo   手机号码
 */
public class GetCodeApi extends BusApi<String> implements BusinessProperty {

    @Override
    protected boolean isParamsCorrect(Map<String, String> paramsMap) {

        String mobileNo = paramsMap.get("mobileNo");
        // Emptiness is checked first, so a missing number gets its own message instead of the
        // invalid-number one.
        if (StringUtils.isEmpty(mobileNo)) {
            errorMessage = "手机号码不能为空";
            return false;
        } else if (!StringUtils.isPhoneNumber(mobileNo)) {
            errorMessage = "手机号码错误";
            return false;
        }

        return true;
    }

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).getCode(paramsMap);
    }

}
