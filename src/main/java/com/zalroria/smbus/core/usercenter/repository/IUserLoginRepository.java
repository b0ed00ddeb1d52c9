/*
 * Declares the phone-number account operations used before a user is signed in. Every method
 * returns an RxJava Observable, and UserLoginRepository implements them by building key-value
 * request maps.
 */
package com.zalroria.smbus.core.usercenter.repository;

import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

public interface IUserLoginRepository {
    Observable<String> getCode(String phone);

    Observable<CustomerVo> login(String phone, String code);

    Observable<CustomerVo> register(String phone, String pwd, String code);

    Observable<CustomerVo> loginWithPwd(String phone, String pwd);

    Observable<Object> resetPassword(String phone, String pwd, String code);

    Observable<CustomerVo> cancelAccountCancelApply(String phone, String code);

    Observable<Object> getLoginConfig();
}
