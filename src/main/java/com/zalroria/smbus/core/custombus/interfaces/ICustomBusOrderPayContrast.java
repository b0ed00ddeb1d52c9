/*
 * MVP contract for paying an order. The presenter loads the detail, cancels, or pays with a chosen
 * channel and the amount still owed. The view shows the detail and the channels, starts
 * third-party payment with the PayInfo, and reports cancellation or paid success.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import java.util.List;

public interface ICustomBusOrderPayContrast {
    interface View extends IBaseView{
        void getDetailSuc(OrderDetailVo data);

        /**
         * Channels are the same PreferenceVo.ChannelPreferenceVo type that OrderDetailVo carries.
         */
        void showPayMethod(List<PreferenceVo.ChannelPreferenceVo> channels);

        /**
         * Receives the payment data needed to launch an external payment step.
         */
        void callThirdPartyPayment(PayInfo payInfo);

        void cancelSuccess();

        /**
         * Passes back the order number that was paid.
         */
        void paySucceed(String orderNo);
    }
    interface Presenter extends IBasePresenter{
        /**
         * Other calls here, cancelOrder and pay, also identify the order by its number string.
         */
        void getDetail(String orderNo);

        void cancelOrder(String orderNo);

        /**
         *
         * @param orderNo
         * @param channelNo
         * @param waitingPaymentFee 待支付金额
         */
        void pay(String orderNo, int channelNo, long waitingPaymentFee);
    }
}
