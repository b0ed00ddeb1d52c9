/*
 * Defines the presenter and view contract for the recharge screen. The view asks for recharge
 * options, starts a recharge, checks its result or requests the hotline. The presenter answers
 * through the View callbacks.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;
import com.zalroria.smbus.core.recharge.entity.RechargeInfoVo;

public interface IRechargeContrast {
    interface Presenter extends IBasePresenter {
        void getRechargeInfo();

        /**
         * RechargePresenter passes these three values straight to the repository, and hands the
         * returned PayInfo to callThirdPartyPayment.
         */
        void recharge(long rechargeId, long presentId, int payType);

        void queryRechargeResult(String orderNo);

        /**
         * The presenter fetches the hotline from the user-centre repository and returns it through
         * callCustomPhone.
         */
        void requestCustomPhone();
    }

    interface View extends IBaseView {
        void setPayMethodsAndDiscount(RechargeInfoVo info);

        void setRechargeAmountMap(RechargeInfoVo info);

        void showRechargeDesc(String desc);

        void callThirdPartyPayment(PayInfo payInfo);

        void showRechargeResult(OrderDetailVo result);

        void callCustomPhone(String hotLine);
    }
}
