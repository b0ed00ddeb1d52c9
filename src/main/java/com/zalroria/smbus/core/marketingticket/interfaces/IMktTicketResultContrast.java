/*
 * Declares an empty view and presenter pair for the result screen, extending only the base MVP
 * contracts.
 */
package com.zalroria.smbus.core.marketingticket.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IMktTicketResultContrast {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
    }
}
