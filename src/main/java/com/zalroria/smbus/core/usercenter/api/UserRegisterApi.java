/*
 * Registers a user with a mobile number and a verification code. It checks the request parameters
 * and then builds the register call on the user-center Retrofit service, which yields a
 * CustomerVo.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/***************************************************************************************************************
 *User registers with mobile no and validation code
 ***************************************************************************************************************/
public class UserRegisterApi extends BusApi<CustomerVo> implements BusinessProperty {

    @Override
    protected boolean isParamsCorrect(Map<String, String> params) {
        // The verification code is read from the password key, so callers must put it under that
        // name.
        String mobileNo = params.get("mobileNo");
        String authCode = params.get("password");

        // The checks run in order and stop at the first failure, which sets errorMessage: an empty
        // number, then a malformed number, then an empty code.
        if (StringUtils.isEmpty(mobileNo)) {
            errorMessage = "手机号码不能为空";
            return false;
        } else if (!StringUtils.isPhoneNumber(mobileNo)) {
            errorMessage = "手机号码错误";
            return false;
        } else if (StringUtils.isEmpty(authCode)) {
            errorMessage = "验证码不能为空";
            return false;
        }

        return true;
    }

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        // The map is passed unchanged to the service as the request parameters.
        return retrofit.create(ApiUserCenterService.class).register(params);
    }
}
