/*
 * Contract for the QR code screen: the presenter looks up one order by id and hands it to the
 * view, which also offers dispose.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

public interface IMbsQRCodeContrast {

    interface View extends IBusBaseView<Presenter> {
        void setMbsOrderInfoVo(MbsOrderInfoVo mbsOrderInfoVo);

        void dispose();
    }

    interface Presenter extends IBasePresenter {
        void getOrderInfoById(String orderID);
    }
}
