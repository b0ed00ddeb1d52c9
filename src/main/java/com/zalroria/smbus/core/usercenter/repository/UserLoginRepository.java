/*
 * Builds a request map for each phone-based account action and hands it to that action's own API
 * object, returning that object's Observable unchanged. In register, loginWithPwd and
 * resetPassword the typed password is passed through DigestUtils.md5 before it is sent. login puts
 * its code argument under the same password key without hashing. A single shared instance comes
 * from getInstance.
 */
package com.zalroria.smbus.core.usercenter.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.logoutAccount.api.CancelAccountCancelApi;
import com.zalroria.smbus.core.usercenter.api.GetCodeApi;
import com.zalroria.smbus.core.usercenter.api.LoginConfigAPI;
import com.zalroria.smbus.core.usercenter.api.ResetPasswordApi;
import com.zalroria.smbus.core.usercenter.api.UserLoginApi;
import com.zalroria.smbus.core.usercenter.api.UserLoginWithPwdApi;
import com.zalroria.smbus.core.usercenter.api.UserRegisterApi;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.utilsmodule.util.DigestUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserLoginRepository implements IUserLoginRepository, BusinessProperty {
    /**
     * Taken from the runtime class, so a subclass would get its own simple name.
     */
    protected String TAG = this.getClass().getSimpleName();
    private static UserLoginRepository INSTANCE;
    private UserLoginApi loginApi = new UserLoginApi();
    private GetCodeApi getCodeApi = new GetCodeApi();
    private UserLoginWithPwdApi userLoginWithPwdApi = new UserLoginWithPwdApi();
    private ResetPasswordApi resetPasswordApi = new ResetPasswordApi();
    private CancelAccountCancelApi cancelAccountCancelApi = new CancelAccountCancelApi();
    private UserRegisterApi userRegisterApi = new UserRegisterApi();
    private LoginConfigAPI loginConfigAPI = new LoginConfigAPI();

    private UserLoginRepository() {

    }

    @Override
    public Observable<String> getCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", phone);
        return getCodeApi.loadData(map);
    }

    @Override
    public Observable<CustomerVo> login(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", phone);
        // The code argument goes out unhashed under the password key, unlike loginWithPwd, which
        // sends the md5 result under that same key.
        map.put("password", code);
        return loginApi.loadData(map);
    }

    @Override
    public Observable<CustomerVo> register(String phone, String pwd, String code) {
        Map<String, String> arg = new HashMap<>();
        arg.put("mobileNo", phone);
        // Only DigestUtils.md5 of the password is sent, while the verification code is sent as
        // entered.
        arg.put("password", DigestUtils.md5(pwd));
        arg.put("code", code);
        return userRegisterApi.loadData(arg);
    }

    @Override
    public Observable<CustomerVo> loginWithPwd(String phone, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", phone);
        // This must hash the same way as register and resetPassword, or the value sent at login
        // would not match the one sent when the password was set.
        map.put("password", DigestUtils.md5(pwd));
        return userLoginWithPwdApi.loadData(map);
    }

    @Override
    public Observable<Object> resetPassword(String phone, String pwd, String code) {
        Map<String, String> arg = new HashMap<>();
        arg.put("mobileNo", phone);
        // Hashed like register so that a later loginWithPwd sends the same digest for the same
        // password.
        arg.put("password", DigestUtils.md5(pwd));
        arg.put("code", code);
        return resetPasswordApi.loadData(arg);
    }

    @Override
    public Observable<CustomerVo> cancelAccountCancelApply(String phone, String code) {
        Map<String, String> arg = new HashMap<>();
        arg.put("mobileNo", phone);
        // No password is sent here: only the phone and verification code go to
        // CancelAccountCancelApi, and a CustomerVo comes back.
        arg.put("code", code);
        return cancelAccountCancelApi.loadData(arg);
    }

    @Override
    public Observable<Object> getLoginConfig() {
        return loginConfigAPI.loadData(new HashMap<>());
    }


    /**
     * Same double-checked lazy creation as UserCenterRepository.getInstance, with the lock taken
     * on UserCenterRepository.class.
     */
    public static UserLoginRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (UserCenterRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserLoginRepository();
                }
            }
        }
        return INSTANCE;
    }
}
