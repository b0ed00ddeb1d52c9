package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/************************************************************************************************
 *This is the User Login API.
 *logs the user in with account and password
 ************************************************************************************************/
public class UserLoginWithPwdApi extends BusApi<CustomerVo> {

    /**
     * Passes params straight to userLoginWithPwd of ApiUserCenterService. This class adds no check
     * of its own.
     */
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiUserCenterService.class).userLoginWithPwd(params);
    }
}
