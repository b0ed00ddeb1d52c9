/*
 * Sets the MVP contract for no-secret payment: the Presenter loads the record list and runs set,
 * apply and cancel for a PaymentTypeEnum, and the View gets each result through a callback.
 */
package com.zalroria.smbus.core.pay.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import java.util.List;

public interface INoSecretPaymentSignContrast {
    interface View extends IBaseView {
        void showNoSecretPaymentInfo(List<NoSecretPaymentInfo> infoList);
        /**
         * The View gets the payment type as an int, while the Presenter methods take
         * PaymentTypeEnum.
         */
        void noSecretPaymentApplySucc(int paymentType, PayInfo payInfo);
        void cancelSucc(String msg);
    }

    interface Presenter extends IBasePresenter {
        void queryNoSecretPaymentInfo();
        void noSecretPaymentSet(PaymentTypeEnum paymentType);
        void noSecretPaymentApply(PaymentTypeEnum paymentType);
        void noSecretPaymentCancel(PaymentTypeEnum paymentType);
    }
}
