/*
 * Contract for the paged ride list. queryBusRecord takes a request map that includes pageNumber.
 * The view receives rows through showData and the keyed month totals through showTotalAmount. It
 * gets noMessage when a first page is empty or fails, and networkNoConnection when a later page
 * fails. saveEntrustPayBack follows the same flow as the detail contract.
 */
package com.zalroria.smbus.core.busrecord.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.TotalVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import java.util.List;
import java.util.Map;

public interface IBusRecordNewContrast {

    /**
     * The presenter also calls loaded() on this view, which it inherits from IBaseView.
     */
    public interface View extends IBaseView {

        /**
         * 显示页面
         * @param busRecord
         */
        void showData(List<BusRecord> busRecord);

        /**
         * 显示总共交易多少元
         * @param totalAmount
         */
        void showTotalAmount(Map<String, TotalVo> totalAmount);

        /**
         * 没有数据的时候显示
         */
        void noMessage();

        /**
         * 付款成功
         */
        void paymentSuccess(String message);

        /**
         * 调起第三方支付
         */
        void callThirdPartyPayment(PayInfo payInfo);

        /**
         * 网络请求失败
         */
        void networkNoConnection();
    }


    public interface Presenter extends IBasePresenter {

        /**
         * 请求数据
         * @param map
         */
        void queryBusRecord(Map<String, String> map);

        /**
         * 余额补缴
         * @param paymentType
         * @param recordId
         * @param amountPayable
         */
        void saveEntrustPayBack(int paymentType, String recordId, long amountPayable);
    }

}
