/*
 * Declares the second-level menu page. The presenter queries one category by bizType, and the view
 * either shows the returned AppBizTypeVo or closes itself.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;

public interface IMenuDetailPageContrast {

    interface View extends IBaseView {

        void showMenu(AppBizTypeVo appBizTypeVo );

        void finishView();
    }

    interface Presenter extends IBasePresenter {

        void queryMenuList(int bizType);

    }

}
