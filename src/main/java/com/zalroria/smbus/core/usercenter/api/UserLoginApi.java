/*
 * Logs in with a mobile number and the code sent under the "password" key. After both fields pass
 * local checks, the map is posted to the code-login endpoint, not the password-login one.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 用户登陆
 * <p>
 * request : mobileNo   手机号码
 * password   验证码
 */
public class UserLoginApi extends BusApi<CustomerVo> implements BusinessProperty {

    @Override
    protected boolean isParamsCorrect(Map<String, String> paramsMap) {

        String mobileNo = paramsMap.get("mobileNo");
        String password = paramsMap.get("password");

        // The checks run in order and stop at the first failure: empty number, malformed number,
        // then empty code. An empty number with an empty code reports only the number message.
        if (StringUtils.isEmpty(mobileNo)) {
            errorMessage = "手机号码不能为空";
            return false;
        } else if (!StringUtils.isPhoneNumber(mobileNo)) {
            errorMessage = "手机号码错误";
            return false;
        } else if (StringUtils.isEmpty(password)) {
            errorMessage = "验证码不能为空";
            return false;
        }
        return true;
    }

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).userLogin(paramsMap);
    }
}
