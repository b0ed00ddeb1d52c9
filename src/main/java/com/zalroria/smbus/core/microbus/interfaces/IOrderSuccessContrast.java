/*
 * Declares a paired view and presenter contract: the presenter fetches an order by string id and a
 * line by int id, and the view offers setters for order details, fee, line info and start and end
 * station text.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

public interface IOrderSuccessContrast {
    interface View extends IBusBaseView<Presenter> {

        void setMbsOrderInfoVo(MbsOrderInfoVo orderInfoVo);

        void setFeeInfo(MbsOrderFeeVo feeInfo);

        void setLineInfoById(MbsLineInfo lineInfo);

        /**
         * Station details arrive here as plain strings, not as station objects.
         */
        void setStartStationInfo(String startStationInfo);

        void setEndStationInfo(String endStationInfo);
    }

    interface Presenter extends IBasePresenter {
        void getOrderInfoById(String orderId);

        void getLineInfoById(int lineId);
    }
}
