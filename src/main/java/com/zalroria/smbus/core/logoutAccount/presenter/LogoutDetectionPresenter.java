/*
 * Drives the eligibility screen with two chained requests. It first fetches the default check
 * items, marks each one and shows them. Only then does it request the server's check results and
 * pass them to showCheckResults. Both subscriptions use the base presenter's onFailed, onCompleted
 * and disposable, so errors and disposal follow the shared handling.
 */
package com.zalroria.smbus.core.logoutAccount.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutDetectionContract;
import com.zalroria.smbus.core.logoutAccount.repository.IUserLogoutRepository;
import com.zalroria.smbus.core.logoutAccount.repository.UserLogoutRepository;

public class LogoutDetectionPresenter extends BusBasePresenter<ILogoutDetectionContract.View> implements ILogoutDetectionContract.Presenter {

    IUserLogoutRepository userLogoutRepository;

    public LogoutDetectionPresenter(ILogoutDetectionContract.View view) {
        super(view);
        userLogoutRepository = UserLogoutRepository.getInstance();
    }

    @Override
    public void getDetectionContent() {
        // The loading indicator covers only the first request; getDetectionState shows none of its
        // own.
        view.loading();
        userLogoutRepository.getCancelCheckInit()
                .subscribe((list) -> {
                    view.loaded();
                    for (AppAccountCancelCheckVo a : list) {
                        // Overwrites whatever type the server sent, so every default item reaches
                        // the view with the same -2 marker.
                        a.type = -2;
                    }
                    view.showDefaultCheckItems(list);
                    // Started inside the success callback, so the results request is only made
                    // after the defaults have been shown.
                    getDetectionState();
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void getDetectionState() {
        userLogoutRepository.checkAccountCancel()
                .subscribe((list) -> {
                    // The check results go to showCheckResults, separate from the defaults given to
                    // showDefaultCheckItems.
                    view.showCheckResults(list);
                }, onFailed, onCompleted, disposable);
    }
}
