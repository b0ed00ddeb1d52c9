/*
 * Contract between the ride-detail screen and its presenter. The presenter loads one record by
 * order number or runs a balance back-payment and answers only through the View callbacks. In
 * BusRecordDetailPresenter, a back-payment ends either in paymentSuccess with a message or in
 * callThirdPartyPayment with the PayInfo for an external payer.
 */
package com.zalroria.smbus.core.busrecord.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.pay.entity.PayInfo;

public interface IBusRecordDetailContrast {

    public interface View extends IBaseView {

        /**
         * 显示页面
         * @param busRecord
         */
        void showData(BusRecord busRecord);

        /**
         * 显示空页面
         */
        void showEmptyView();

        /**
         * 付款成功
         */
        void paymentSuccess(String message);

        /**
         * 调起第三方支付
         */
        void callThirdPartyPayment(PayInfo payInfo);
    }


    public interface Presenter extends IBasePresenter {

        /**
         * 根据订单号请求数据
         * @param orderNo
         */
        void queryBusFeeDetail(String orderNo);

        /**
         * 余额补缴
         * @param paymentType
         * @param recordId
         * @param amountPayable
         */
        void saveEntrustPayBack(int paymentType, String recordId, long amountPayable);
    }

}
