/*
 * Declares empty View and Presenter contracts that add nothing to the base MVP types.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IBusLineContrast {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
