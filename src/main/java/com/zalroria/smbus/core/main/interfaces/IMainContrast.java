/*
 * Pairs the main screen's view and presenter. The presenter runs push, balance, configuration,
 * update and invitation requests, and the only view callback is the update dialog.
 */
package com.zalroria.smbus.core.main.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;

public interface IMainContrast {

    interface View extends IBaseView {

        void showUpdateDialog(AppVersionInfo info);

    }

    interface Presenter extends IBasePresenter {

        void sendPushInfo();

        void requestAccountBalance();

        void initApp();

        void checkUpdate();

        void activeInvitation();
    }

}
