/*
 * Serves user-center data through one lazily created shared instance that owns one API object per
 * endpoint. Each method hands a String-to-String request map to that object's loadData. Most
 * methods send an empty map or a few fixed keys, and activeInvitation reads the mobile number from
 * the UserInfo singleton. Two results can be reused without a request: a held about-us object, and
 * version info once a fetched response has a non-empty appVersion. Threading is left to the
 * callers, who subscribe to the returned Observable.
 */
package com.zalroria.smbus.core.usercenter.repository;

import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.usercenter.api.ActiveInvitationApi;
import com.zalroria.smbus.core.usercenter.api.GetAboutUsApi;
import com.zalroria.smbus.core.usercenter.api.GetAccountInfoApi;
import com.zalroria.smbus.core.usercenter.api.GetNewestVersionApi;
import com.zalroria.smbus.core.usercenter.api.GetUserInfoApi;
import com.zalroria.smbus.core.usercenter.api.LogoutApi;
import com.zalroria.smbus.core.usercenter.api.QueryAppShareContentApi;
import com.zalroria.smbus.core.usercenter.api.UpdateCustomerApi;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.ShareContentVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserCenterRepository implements IUserCenterRepository, BusinessProperty {
    /**
     * Created on the first getInstance call and shared by every presenter that asks for it.
     */
    private static UserCenterRepository INSTANCE;
    /**
     * When non-null, getAboutUsInfo emits this object directly instead of calling the API; it is
     * package-private, so code in this package can fill it.
     */
    AboutUs cachedAboutUs;
    /**
     * Starts as an empty AppVersionInfo so getNewestVersion can test appVersion without a null
     * check; each response from getNewestVersionApi replaces it.
     */
    AppVersionInfo newVersionInfo = new AppVersionInfo();
    private GetAboutUsApi getAboutUsApi = new GetAboutUsApi();
    private LogoutApi logoutApi = new LogoutApi();
    private GetUserInfoApi getUserInfoApi = new GetUserInfoApi();
    private UpdateCustomerApi updateCustomerApi = new UpdateCustomerApi();
    private GetNewestVersionApi getNewestVersionApi = new GetNewestVersionApi();
    private ActiveInvitationApi activeInvitationApi = new ActiveInvitationApi();
    private QueryAppShareContentApi queryAppShareContentApi = new QueryAppShareContentApi();
    private GetAccountInfoApi getAccountInfoApi = new GetAccountInfoApi();

    private UserCenterRepository() {
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once INSTANCE exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static UserCenterRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (UserCenterRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserCenterRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<Object> activeInvitation() {
        HashMap<String, String> paramMap = new HashMap<>();
        // The mobile number comes from the UserInfo singleton, so a login must have filled it; a
        // null value is put into the map as is.
        paramMap.put("mobileNo", UserInfo.getInstance().mobileNo);
        return activeInvitationApi.loadData(paramMap);
    }

    @Override
    public Observable<AboutUs> getAboutUsInfo() {
        if (cachedAboutUs != null) {
            // Observable.just emits the held object and completes without any network call.
            return Observable.just(cachedAboutUs);
        }
        return getAboutUsApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<AppVersionInfo> getNewestVersion() {
        // Reuse the version info already fetched in this session
        if (!StringUtils.isEmpty(newVersionInfo.appVersion)) {
            // Emits the stored info once and then completes, so subscribers see the same sequence
            // as after a network fetch.
            return Observable.create(observableEmitter -> {
                observableEmitter.onNext(newVersionInfo);
                observableEmitter.onComplete();
            });
        }
        Map<String, String> stringStringMap = new HashMap<>();
        // osType and appCode are fixed values sent as strings; appVersionNo is the installed
        // version name read through SystemUtils.
        stringStringMap.put("osType", "2");
        stringStringMap.put("appCode", "2");
        stringStringMap.put("appVersionNo", SystemUtils.getVersionName(BusApplication.getContext()));
        // doOnNext stores each response before passing it on, so a later call skips the request
        // only if that response has a non-empty appVersion; a response without one leads to a new
        // fetch every time.
        return getNewestVersionApi.loadData(stringStringMap).doOnNext(appVersionInfo -> newVersionInfo = appVersionInfo);
    }

    @Override
    public String getUserName() {
        return UserInfo.getInstance().userName;
    }

    @Override
    public Observable<CustomerVo> updateUserInfo(String birthStr, String name, int sex, String headUrl) {

        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthStr);
        map.put("realName", name);
        // sex is sent as its decimal string, so 1 becomes "1"; the text arguments go into the map
        // unchanged, null included.
        map.put("sex", String.valueOf(sex));
        map.put("profileImg", headUrl);
        return updateCustomerApi.loadData(map);

    }

    @Override
    public Observable<CustomerVo> getUserInfo() {
        return getUserInfoApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<CustomerVo> getAccountInfo() {
        return getAccountInfoApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<Object> logout() {
        return logoutApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<ShareContentVo> getAppShareContent() {
        return queryAppShareContentApi.loadData(new HashMap<>());
    }
}
