/*
 * Contract for the profile-editing screen: the presenter loads and updates the customer record and
 * uploads a profile image, whose returned file name reaches the view through uploadSucceed.
 */
package com.zalroria.smbus.core.usercenter.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

public interface IUserInfoContrast {
    interface View extends IBaseView {
        void showUserInfo(CustomerVo customerVo);

        void finish();

        /**
         * Receives an empty string when no file path was given.
         */
        void uploadSucceed(String fileName);
    }

    interface Presenter extends IBasePresenter {
        void updateInfo(String birthday, String realName, int sex, String profileImg);

        void getUserInfo();

        void uploadImage(String filePath);
    }
}
