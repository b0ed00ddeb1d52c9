/*
 * Implements the cancellation repository as a lazily created singleton that owns one API object
 * per request. Each method turns its arguments into a string-keyed parameter map and passes it to
 * that API's loadData. Methods without arguments pass a new empty map. Only appAccountCancel adds
 * its own threading: it saves a non-null result into UserInfo on an IO thread, then moves delivery
 * back to the Android main thread.
 */
package com.zalroria.smbus.core.logoutAccount.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.logoutAccount.api.AccountCancelReasonApi;
import com.zalroria.smbus.core.logoutAccount.api.AppAccountCancelApi;
import com.zalroria.smbus.core.logoutAccount.api.CancelAccountCancelApi;
import com.zalroria.smbus.core.logoutAccount.api.CheckAccountCancelApi;
import com.zalroria.smbus.core.logoutAccount.api.GetAccountCancelCodeApi;
import com.zalroria.smbus.core.logoutAccount.api.GetCancelCheckInitApi;
import com.zalroria.smbus.core.logoutAccount.api.GetCancelReasonApi;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLogoutRepository implements IUserLogoutRepository, BusinessProperty {

    /**
     * Set once by getInstance; the private constructor stops callers from building a second set of
     * API objects.
     */
    private static UserLogoutRepository INSTANCE;
    protected String TAG = getClass().getSimpleName();

    private AccountCancelReasonApi accountCancelReasonApi;
    private AppAccountCancelApi appAccountCancelApi;
    private CheckAccountCancelApi checkAccountCancelApi;
    private GetAccountCancelCodeApi getAccountCancelCodeApi;
    private GetCancelCheckInitApi getCancelCheckInitApi;
    private GetCancelReasonApi getCancelReasonApi;
    private CancelAccountCancelApi cancelAccountCancelApi;

    /**
     * Creates every API object eagerly, so each repository method can call loadData without a null
     * check.
     */
    private UserLogoutRepository() {
        accountCancelReasonApi = new AccountCancelReasonApi();
        appAccountCancelApi = new AppAccountCancelApi();
        checkAccountCancelApi = new CheckAccountCancelApi();
        getAccountCancelCodeApi = new GetAccountCancelCodeApi();
        getCancelCheckInitApi = new GetCancelCheckInitApi();
        getCancelReasonApi = new GetCancelReasonApi();
        cancelAccountCancelApi = new CancelAccountCancelApi();
    }

    /**
     * Checks INSTANCE both before and after taking the class lock, so threads that pass the first
     * check together still construct only one instance, and later calls skip the lock.
     */
    public static UserLogoutRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (UserLogoutRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserLogoutRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<Object> accountCancelReason(String reason) {

        // Sends the reason under the key "reason"; a null reason is still put into the HashMap as
        // a null value.
        Map map = new HashMap<>();
        map.put("reason", reason);

        return accountCancelReasonApi.loadData(map);
    }

    @Override
    public Observable<AppAccountCancelVo> appAccountCancel(String code,String reason) {


        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("reason", reason);
        // The first observeOn moves the doOnNext save onto an IO thread, so the UserInfo write
        // does not run on the caller's thread. The second observeOn hands the same item to
        // subscribers on the main thread, after the save has run.
        return appAccountCancelApi.loadData(map)
                .observeOn(Schedulers.io())
                .doOnNext((vo) -> {
                    if (vo != null) {
                        UserInfo.getInstance().saveUserInfoAccountCancel(vo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CustomerVo> cancelAccountCancelApply(String mobileNo, String code) {


        Map<String,String> params = new HashMap<>();
        params.put("mobileNo",mobileNo);
        params.put("code",code);

        return cancelAccountCancelApi.loadData(params);
    }

    @Override
    public Observable<List<AppAccountCancelCheckVo>> checkAccountCancel() {
        // Takes no arguments, so the request carries an empty parameter map; the three list
        // getters below work the same way.
        return checkAccountCancelApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<String> getAccountCancelCode() {
        return getAccountCancelCodeApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<List<AppAccountCancelCheckVo>> getCancelCheckInit() {
        return getCancelCheckInitApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<List<AppAccountCancelCheckVo>> getCancelReason() {
        return getCancelReasonApi.loadData(new HashMap<>());
    }
}
