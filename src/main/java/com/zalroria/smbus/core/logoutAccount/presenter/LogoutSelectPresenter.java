/*
 * Loads the cancellation reasons and submits the chosen one through the shared
 * UserLogoutRepository instance. getReason brackets its request with the view's loading and loaded
 * calls and hands the list to showReason. setReason posts the reason and signals success through
 * setReasonSucc.
 */
package com.zalroria.smbus.core.logoutAccount.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutSelectContract;
import com.zalroria.smbus.core.logoutAccount.repository.IUserLogoutRepository;
import com.zalroria.smbus.core.logoutAccount.repository.UserLogoutRepository;

public class LogoutSelectPresenter extends BusBasePresenter<ILogoutSelectContract.View> implements ILogoutSelectContract.Presenter {
    IUserLogoutRepository userLogoutRepository;

    public LogoutSelectPresenter(ILogoutSelectContract.View view) {
        super(view);
        userLogoutRepository = UserLogoutRepository.getInstance();
    }

    @Override
    public void getReason() {
        view.loading();
        userLogoutRepository.getCancelReason()
                .subscribe((list) -> {
                    view.loaded();
                    view.showReason(list);
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void setReason(String reason) {
        // Unlike getReason, no loading indicator is shown here, and the Object reply is discarded
        // once success is reported.
        userLogoutRepository.accountCancelReason(reason)
                .subscribe((obj) -> {
                    view.setReasonSucc();
                }, onFailed, onCompleted, disposable);
    }
}
