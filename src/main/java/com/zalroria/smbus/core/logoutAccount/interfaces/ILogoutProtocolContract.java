/*
 * Contract pairing a protocol presenter and view that declare nothing beyond the base MVP
 * interfaces.
 */
package com.zalroria.smbus.core.logoutAccount.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface ILogoutProtocolContract {
    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
    }
}
