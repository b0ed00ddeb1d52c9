/*
 * Presenter for the protocol screen that only binds its view through BusBasePresenter; it issues
 * no requests and keeps no state.
 */
package com.zalroria.smbus.core.logoutAccount.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutProtocolContract;

public class LogoutProtocolPresenter extends BusBasePresenter<ILogoutProtocolContract.View> implements ILogoutProtocolContract.Presenter {
    public LogoutProtocolPresenter(ILogoutProtocolContract.View view) {
        super(view);
    }
}
