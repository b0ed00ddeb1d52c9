/*
 * Pairs the view and presenter contracts for the gateway page: the presenter fetches request data
 * for a URL, and the view either shows the web page or reports that login is needed.
 */
package com.zalroria.smbus.core.thirdapp.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.thirdapp.entity.AppRequestVo;

/**
 * 第三方接入 MVP层回调
 */
public interface IThirdAppAccessContrast {

    interface View extends IBaseView {

        void showWebPage(AppRequestVo appRequestVo);

        void noLogin(String errorMsg);
    }

    interface Presenter extends IBasePresenter {

        void getAppRequestData(String url);
    }

}
