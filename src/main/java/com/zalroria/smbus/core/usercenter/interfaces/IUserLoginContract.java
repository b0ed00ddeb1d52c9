/*
 * Contract for the login screen, which supports code login, password login and withdrawing an
 * account-cancellation request, with view callbacks for the button, timer, error dialog and login
 * config.
 */
package com.zalroria.smbus.core.usercenter.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IUserLoginContract {
    interface View extends IBaseView {

        void setLoginButtonEnable(boolean enable);

        void stopTimer();

        void startTimer();

        void setCodeString(String code);

        void finishView();

        void viewErrorDialog(String e);

        void setLoginConfig(Object o);
    }

    interface Presenter extends IBasePresenter {
        void userLogin(String mobile, String code);

        void userLoginWithPwd(String mobile, String pwd);

        /**
         * When isMd5Pwd is true the presenter replaces pwd with its MD5 digest before sending it.
         */
        void cancelAccountCancelApply(String mobile, String pwd, boolean isMd5Pwd);

        void getCode(String mobile);

        void getLoginConfig();
    }
}
