package com.zalroria.smbus.core.logoutAccount.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;

import java.util.List;

/**
 * 类描述：验证接口
 */
public interface ILogoutDetectionContract {
    /**
     * getDetectionContent loads the defaults and then calls getDetectionState itself.
     */
    interface Presenter extends IBasePresenter {
        void getDetectionContent();
        void getDetectionState();
    }

    interface View extends IBaseView {
        void showCheckResults(List<AppAccountCancelCheckVo> list);
        /**
         * Receives the default check list; showCheckResults receives the server check results that follow
         * it.
         */
        void showDefaultCheckItems(List<AppAccountCancelCheckVo> list);
    }
}
