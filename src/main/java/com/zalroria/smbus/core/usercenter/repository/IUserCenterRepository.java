/*
 * Declares the user-center data operations a presenter can request. Each remote operation returns
 * an RxJava Observable of a parsed entity, while getUserName answers at once. UserCenterRepository
 * implements it and is reached through its getInstance singleton.
 */
package com.zalroria.smbus.core.usercenter.repository;

import com.zalroria.smbus.core.usercenter.entity.AboutUs;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.ShareContentVo;

import io.reactivex.Observable;

public interface IUserCenterRepository {
    Observable<AboutUs> getAboutUsInfo();

    Observable<AppVersionInfo> getNewestVersion();

    String getUserName();

    Observable<CustomerVo> updateUserInfo(String birthday, String realName, int sex, String profileImg);

    Observable<CustomerVo> getUserInfo();

    Observable<CustomerVo> getAccountInfo();

    Observable<Object> logout();

    Observable<Object> activeInvitation();

    Observable<ShareContentVo> getAppShareContent();
}
