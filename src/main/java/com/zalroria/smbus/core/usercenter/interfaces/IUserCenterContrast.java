/*
 * Contract for the user-center screen: the presenter loads the user record and share content and
 * performs device binding, and the view receives each result.
 */
package com.zalroria.smbus.core.usercenter.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.usercenter.entity.ShareContentVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

public interface IUserCenterContrast {
    interface View extends IBaseView {
        void showUserInfo(UserInfo userInfo);

        void showAppShareContent(ShareContentVo shareContentVo);

        void bindDeviceStatus(String status);
    }

    interface Presenter extends IBasePresenter {
        void getUserInfo();

        void getAppShareContent();

        /**
         * type and reason are passed unchanged to the device-binding request; a parameter-invalid
         * server error comes back through bindDeviceStatus.
         */
        void bindOperate(int type, String reason);
    }
}
