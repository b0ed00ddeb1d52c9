/*
 * MVP contract for paying for fuel: the presenter loads coupons and payment channels and computes
 * the fee. It then submits the order and routes the result to the view as in-app success,
 * third-party payment, a waiting state or cancellation.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.entity.Refueling;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import java.util.List;

/**加油缴费服务接口
 */
public interface IGasPayContrast extends IBasePageListContrast {


    interface View extends
            IBaseView {



        void showCurrentUseVoucher(List<VoucherVo> voucherVos);

        void showPayTypeChanel(List<PreferenceVo.ChannelPreferenceVo> channels);


        /**
         * Used when the submitted order's payment type is neither account balance nor voucher, so
         * payment continues outside the app.
         */
        void callThirdPartyPayment(PayInfo payInfo);


        void showVoucherAmount(PaymentAmountVo vo);


        void paymentSuccess(String orderNo);


        void refuelSucc(Refueling refueling);


        void callServerDialog(String message);


        /**
         * Reached from refuelingDetail when the order is still waiting for payment; needPay is
         * passed through unchanged.
         */
        void waitingPay(String orderNo,boolean needPay);


        void cancelOrderSuccess();

    }

    interface Presenter extends
            IBasePresenter {


        void availCouponList(String stationId, String orderType, double totalMoney);


        void queryPaymentTypeList(String stationId, String orderType, double totalMoney);


        void calculateFee(String stationId, String couponIds, double totalMoney);


        void refueling( String stationId, String couponIds, long amountPayable, long amount, int paymentType) ;


        void refuelingDetail(String orderNo, boolean needPay);


        void cancelOrder(String orderNo);


    }
}
