/*
 * MVP contract for the order calendar. The presenter loads month summaries and a day's orders
 * filtered by line type, and checks for QR codes. The view receives each list and shows or hides
 * the QR button.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;
import com.zalroria.smbus.core.custombus.entity.CustomMonthInfo;

import java.util.List;

public interface ICustomCalendarContrast {
    interface Presenter extends IBasePresenter{
        /**
         * lineType is passed to both the month and the day query, so both views can be filtered
         * the same way.
         */
        void orderListByMonth(int lineType);

        /**
         * filterDate is a string whose format is set by the caller.
         */
        void orderListByDay(String filterDate, int lineType);

        void queryQrCode(int shiftState);
    }

    interface View extends IBaseView{
        void getOrderMonthListSuc(List<CustomMonthInfo> list);

        void getOrderDayListSuc(List<CustomDayInfo> list);

        void showQrCodeBtn();

        void hideQrCodeBtn();
    }
}
