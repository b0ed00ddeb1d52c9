/*
 * Pairs the about-us screen with its presenter: the presenter fetches an AboutUs object on request
 * and gives it to the view to show.
 */
package com.zalroria.smbus.core.usercenter.setting.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;

public interface IAboutUsContrast {
    interface View extends IBaseView {
        void showAboutUs(AboutUs aboutUs);
    }

    interface Presenter extends IBasePresenter {
        void getAboutUsInfo();
    }
}
