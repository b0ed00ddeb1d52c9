/*
 * MVP contract for a fuel order QR screen that loads the order's details and can cancel the order.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;

/**
 * 加油二维码展示逻辑接口
 */
public interface IGasQRContrast extends IBasePageListContrast {


    interface View extends
            IBaseView {



        void showResult(RefuelingDetail refuelingDetail);


        void cancelOrderSuccess();

    }

    interface Presenter extends
            IBasePresenter {


        void refuelingDetail(String orderNo);


        /**
         * GasQRPresenter answers a successful cancel by reloading the detail into showResult, not
         * by calling cancelOrderSuccess.
         */
        void cancelOrder(String orderNo);

    }
}
