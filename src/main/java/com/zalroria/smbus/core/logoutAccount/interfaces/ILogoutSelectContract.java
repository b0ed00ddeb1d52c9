/*
 * Contract for choosing a reason: the presenter loads reason items into showReason, then submits
 * one reason; setReasonSucc reports that the server accepted it.
 */
package com.zalroria.smbus.core.logoutAccount.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;

import java.util.List;

public interface ILogoutSelectContract {
    interface Presenter extends IBasePresenter {
        void getReason();
        void setReason(String reason);
    }

    interface View extends IBaseView {
        void setReasonSucc();
        void showReason(List<AppAccountCancelCheckVo> list);
    }
}
