/*
 * Contract between the password-reset screen and its presenter, shaped like registration: a code
 * is requested for a mobile number, then the reset outcome returns through resetSucceed with a
 * message to show.
 */
package com.zalroria.smbus.core.usercenter.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IResetPasswordContrast {
    interface View extends IBaseView {

        void setResetButtonEnable(boolean enable);

        void startTimer();

        void setCodeString(String code);

        void resetSucceed(String successMsg);
    }

    interface Presenter extends IBasePresenter {
        void getCode(String mobile);

        void resetPassword(String mobile, String code, String password);
    }
}
