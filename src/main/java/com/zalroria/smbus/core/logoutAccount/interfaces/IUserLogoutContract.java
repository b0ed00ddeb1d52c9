/*
 * Contract for the final step. The presenter requests a verification code, then submits that code
 * with a reason. The view runs a countdown, shows the code and receives the AppAccountCancelVo on
 * success.
 */
package com.zalroria.smbus.core.logoutAccount.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;

/**
 * 类描述：用户注销
 */
public interface IUserLogoutContract {
    interface Presenter extends IBasePresenter {
        void getAccountCancelCode(String mobile);
        void appAccountCancel(String code,String reason);
    }

    interface View extends IBaseView {
        void setCodeString(String string);
        void startTime();
        void stopTime();
        void accountCancelSucc(AppAccountCancelVo accountCancelVo);
    }
}
