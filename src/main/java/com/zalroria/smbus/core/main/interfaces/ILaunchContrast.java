/*
 * Pairs the launch screen's view and presenter: the presenter starts the configuration load, the
 * privacy version query and the channel check, and the view receives each outcome through its own
 * callback.
 */
package com.zalroria.smbus.core.main.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface ILaunchContrast {

    interface View extends IBaseView {

        /**
         * 获取到最新隐私协议版本后的操作
         * @param privateVersion 最新隐私协议版本
         */
        void showPrivateVersion(int privateVersion);

        void queryPrivateVersionFailed();

        void checkSHA1Pass();

        /**
         * Receives the download link that the server returns with a failed check.
         */
        void checkSHA1Failed(String downloadUrl);
    }

    interface Presenter extends IBasePresenter {

        void initApp();

        void privacyInit();

        void checkSHA1(String md5, String downloadUrl);
    }

}
