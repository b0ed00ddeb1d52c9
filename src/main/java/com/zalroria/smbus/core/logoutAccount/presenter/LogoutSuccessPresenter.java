/*
 * Presenter for the success screen that only binds its view through BusBasePresenter; it issues no
 * requests and keeps no state.
 */
package com.zalroria.smbus.core.logoutAccount.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutSuccessContract;

public class LogoutSuccessPresenter extends BusBasePresenter<ILogoutSuccessContract.View> implements ILogoutSuccessContract.Presenter {
    public LogoutSuccessPresenter(ILogoutSuccessContract.View view) {
        super(view);
    }
}
