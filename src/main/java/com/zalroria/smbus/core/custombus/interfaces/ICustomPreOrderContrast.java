/*
 * MVP contract for submitting a booking. The presenter fetches an about-us notice, the line fee
 * for a passenger count, and the timetable for a line, period and date. It then books, cancels, or
 * reads an order's state, and each call reports to a matching success method on the view.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.FeeByLineVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleTable;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;

import java.util.List;

/**
 * 定制公交提交预约契约类
 *
 */
public interface ICustomPreOrderContrast {
    interface View extends IBaseView{
        void showAboutUs(AboutUs aboutUs);

        void queryFeeByLineSuc(FeeByLineVo feeByLine);

        void queryScheduleTableSuc(List<ScheduleTable> scheduleTables);

        /**
         * The only failure callback in the view, and it carries the Throwable.
         */
        void queryScheduleTableFailed(Throwable error);

        void cancelOrderSuc();

        /**
         * Delivers the order number that later getOrderState and cancelOrder calls take.
         */
        void getOrderNoSuc(String orderNo);

        void getOrderStateSuc(WaitingPaymentVo waitingPaymentVo);
    }
    interface Presenter extends IBasePresenter{
        void getAboutUsInfo();

        /**
         * The fee depends on personNum as well as the line.
         */
        void queryFeeByLine(String lineId,int personNum);

        void queryScheduleTable(String lineId, int timePeriodType, String dateTime);

        /**
         * Carries both timeTag and date as strings, alongside the stations and the passenger
         * count.
         */
        void book(String lineId, int timePeriodType, String timeTag, String startStationId, String endStationId, int personNum, String date);

        void cancelOrder(String orderNo);

        void getOrderState(String orderNo);
    }
}
