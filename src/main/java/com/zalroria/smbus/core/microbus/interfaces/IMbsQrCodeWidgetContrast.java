/*
 * Empty view and presenter contracts for the QR code widget; both only inherit the base MVP types.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IMbsQrCodeWidgetContrast {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
