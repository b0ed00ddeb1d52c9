/*
 * MVP contract: the Presenter starts password-free payment and entrust-channel requests, and the
 * View receives their results; QrCodePaymentPresenter implements the Presenter side and calls
 * these View methods from its subscriptions.
 */
package com.zalroria.smbus.core.qrcode.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import java.util.List;

public interface IQrCodePaymentContrast {
    interface Presenter extends IBasePresenter {
        void queryNoSecretPaymentInfo();

        void noSecretPaymentApply(PaymentTypeEnum paymentType);

        /**
         * data is a raw string handed to the wallet repository's notify call; on success the
         * presenter refreshes payment info after a short delay.
         */
        void noSecretPaymentNotify(String data);

        void noSecretPaymentCancel(PaymentTypeEnum paymentType);

        void noSecretPaymentSet(PaymentTypeEnum paymentType);

        void queryEntrustChannel();
        /**
         * 是否开启虚拟票卡
         * */
        void enableVirtualTicket(int isEnable);

    }

    interface View extends IBaseView {

        void noSecretPaymentApplySucc(int paymentType, PayInfo payInfo);

        void cancelSucc(String tip);

        void setPaymentFirstSucc();

        /**
         * Receives the full list each time queryNoSecretPaymentInfo succeeds.
         */
        void showNoSecretPaymentInfo(List<NoSecretPaymentInfo> noSecretPaymentInfos);

        void showEmptyView();
        /**
         * 展示支付渠道
         * */
        void showPayChanel(List<NoSecretPaymentInfo> channelList);
        /**
         * 展示开关
         * */
        void showMktFlag(int mktFlag);
    }
}
