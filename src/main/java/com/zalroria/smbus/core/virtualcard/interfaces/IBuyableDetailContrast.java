/*
 * MVP contract for a purchasable-card detail screen that adds nothing to the base view and
 * presenter.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IBuyableDetailContrast {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
