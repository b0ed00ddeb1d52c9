package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import java.util.List;

public interface INoSecretPaymentContrast {

    interface Presenter extends IBasePresenter {
        void noSecretPaymentNotify(String body);

        void noSecretPaymentSet(PaymentTypeEnum paymentTypeEnum);

        void noSecretPaymentApply(PaymentTypeEnum paymentTypeEnum);

        void queryNoSecretPaymentInfo();

        void noSecretPaymentCancel(PaymentTypeEnum paymentTypeEnum);
    }

    interface View extends IBaseView {
        /**
         * Receives the payment type taken from the returned PayInfo, plus the PayInfo itself, so
         * the view can continue the signing step.
         */
        void noSecretPaymentApplySucc(int payType, PayInfo payInfo);

        void cancelSucc(String msg);

        void setPaymentFirstSucc();

        void showNoSecretPaymentInfo(List<NoSecretPaymentInfo> response);

        void showEmptyView();
    }
}
