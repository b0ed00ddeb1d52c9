/*
 * Contract between the settings screen and its presenter: the presenter checks for a newer app
 * version or signs out, then calls back the view with version info, an update dialog or logout
 * success.
 */
package com.zalroria.smbus.core.usercenter.setting.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;

public interface ISettingContrast {

    interface View extends IBaseView {
        void showNewVersion(AppVersionInfo versionInfo);
        void showUpdateDialog(AppVersionInfo versionInfo);
        void logoutSucceed();
    }
    interface Presenter extends IBasePresenter {
        void hasNewVersion();
        void getNewVersion();
        void logOut();
    }
}
