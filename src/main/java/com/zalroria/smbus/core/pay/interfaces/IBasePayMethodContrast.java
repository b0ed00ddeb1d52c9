package com.zalroria.smbus.core.pay.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

/**
 * Pairs a View and a Presenter that add no methods to the base MVP interfaces they extend.
 */
public interface IBasePayMethodContrast {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
