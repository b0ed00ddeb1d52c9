/*
 * Defines the contract for the recharge result screen: look up an order by trade number and show
 * its detail.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

public interface IRechargeResultContrast {
    interface Presenter extends IBasePresenter {
        /**
         * Both implementations also post the result on the EventBus after showing it.
         */
        void queryRechargeResult(String tradeNo);
    }

    interface View extends IBaseView {
        void showRechargeResult(OrderDetailVo result);
    }
}
