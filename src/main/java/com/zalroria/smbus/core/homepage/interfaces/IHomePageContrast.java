/*
 * Declares an empty view and presenter pair that adds nothing to the base MVP interfaces it
 * extends.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IHomePageContrast {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
