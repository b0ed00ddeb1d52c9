/*
 * Defines a paged contract for pending payment records. It adds third-party payment launching and
 * a callback for successful payment.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

public interface IWaitingPaymentContrast extends IBasePageListContrast {
    interface View extends IBasePageListContrast.View<WaitingPaymentVo> {
        void callThirdPartyPayment(PayInfo payInfo);

        void paymentSuccess(String msg);
    }

    interface Presenter extends IBasePageListContrast.Presenter {
        /**
         * Matches IWalletPackageRepository.saveEntrustPayBack, which emits the PayInfo the view
         * can pass to callThirdPartyPayment.
         */
        void saveEntrustPayBack(int payType, String payTradeOrderNo,
                                long actualPayAmount);
    }
}
