/*
 * Declares the account-cancellation calls a caller can make, each returning an RxJava Observable
 * of the server result: submitting a reason, cancelling with a code and reason, withdrawing a
 * cancellation with mobile number and code, and fetching check items, a code and reasons.
 */
package com.zalroria.smbus.core.logoutAccount.repository;

import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

import java.util.List;

public interface IUserLogoutRepository {


    Observable<Object> accountCancelReason(String reason);

    Observable<AppAccountCancelVo> appAccountCancel(String code,String reason);

    Observable<CustomerVo> cancelAccountCancelApply(String mobileNo,String code);

    Observable<List<AppAccountCancelCheckVo>> checkAccountCancel();

    Observable<String> getAccountCancelCode();

    Observable<List<AppAccountCancelCheckVo>> getCancelCheckInit();

    Observable<List<AppAccountCancelCheckVo>> getCancelReason();
}
