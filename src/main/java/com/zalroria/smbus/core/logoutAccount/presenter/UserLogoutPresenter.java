/*
 * Runs the last cancellation step: it requests a verification code, then submits the code with the
 * chosen reason and hands the server's AppAccountCancelVo to the view. Both calls go through the
 * shared UserLogoutRepository instance and the base presenter's onFailed, onCompleted and
 * disposable handling.
 */
package com.zalroria.smbus.core.logoutAccount.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.logoutAccount.interfaces.IUserLogoutContract;
import com.zalroria.smbus.core.logoutAccount.repository.IUserLogoutRepository;
import com.zalroria.smbus.core.logoutAccount.repository.UserLogoutRepository;

/**
 * 类描述：用户注销
 */
public class UserLogoutPresenter extends BusBasePresenter<IUserLogoutContract.View> implements IUserLogoutContract.Presenter {

    IUserLogoutRepository userLogoutRepository;

    public UserLogoutPresenter(IUserLogoutContract.View view) {
        super(view);
        userLogoutRepository = UserLogoutRepository.getInstance();
    }

    @Override
    public void getAccountCancelCode(String mobile) {
        userLogoutRepository.getAccountCancelCode()
                .subscribe((code) -> {
                    // The countdown starts only after the server returns a code, and before the
                    // code string reaches the view.
                    view.startTime();
                    view.setCodeString(code);
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void appAccountCancel(String code, String reason) {
        userLogoutRepository.appAccountCancel(code, reason)
                .subscribe((obj) -> {
                    // The reply goes to the view unchanged, including its state and
                    // cancelSubmitTime.
                    view.accountCancelSucc(obj);
                }, onFailed, onCompleted, disposable);
    }
}
