/*
 * Declares the screen for more menus. The presenter loads menu items without arguments, and the
 * view displays the resulting list.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;

import java.util.List;

public interface IMenuMoreContrast {

    interface View extends IBaseView {

        void showMenuList(List<AppMenuVo> appMenuVoList);

    }

    interface Presenter extends IBasePresenter {

        void queryMenuList();

    }

}
