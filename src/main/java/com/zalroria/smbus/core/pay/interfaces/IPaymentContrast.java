/*
 * Sets the MVP contract for ticket payment: the View shows payment methods and discounts, prices
 * and totals, and reports success or failure, while the Presenter places the payment.
 */
package com.zalroria.smbus.core.pay.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

public interface IPaymentContrast {
    interface View extends IBaseView {
        /**
         * PreferenceVo supplies both the payment methods and the discount shown.
         */
        void setPayMethodsAndDiscount(PreferenceVo payMethodsContent);
        /**
         * Gets the PayInfo whose thirdPayable flag, payUrl and payDetail hold what a third-party
         * payment needs.
         */
        void callThirdPartyPayment(PayInfo payInfo);
        //设置单张车票价格
        void setSingleTicketPrice(long price);
        /*计算总价*/
        void calculateTotalFee(int ticketQuantity);
        //取消订单
        void cancelOrder();
        /*支付方式*/
        int getPayMethodType();
        //支付成功
        void paySucceed(String orderNumber);
        //支付失败
        void payFailed(String msg);
        //获取打折信息
        int getPayMethodDiscount();
    }

    interface Presenter extends IBasePresenter {
        /**
         * The payment method and discount come in as ints, the same types that getPayMethodType
         * and getPayMethodDiscount return on the View.
         */
        void pay(int quantity, int totalFee, int payMethodType, int discount);
    }
}
