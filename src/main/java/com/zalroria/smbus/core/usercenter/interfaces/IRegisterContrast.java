/*
 * Contract between the registration screen and its presenter: the presenter requests a code for a
 * mobile number and submits registration, then calls back into the view with each result.
 */
package com.zalroria.smbus.core.usercenter.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IRegisterContrast {
    interface View extends IBaseView {

        void setResetButtonEnable(boolean enable);

        void startTimer();

        void setCodeString(String code);

        void registerSucceed();
    }

    interface Presenter extends IBasePresenter {
        void getCode(String mobile);

        void register(String mobile, String code, String password);
    }
}
