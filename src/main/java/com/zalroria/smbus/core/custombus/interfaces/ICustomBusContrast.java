/*
 * MVP contract for the custom bus home page. The presenter loads period sections by type and
 * checks for QR codes, and the view shows the sections and shows or hides the QR button.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;

import java.util.List;

public interface ICustomBusContrast {
    interface View extends IBaseView{
        void showCustomBusHomePageList(List<ScheduleInfoHomeVo> list);

        /**
         * showQrCodeBtn and hideQrCodeBtn are a pair the presenter picks between after
         * queryQrCode.
         */
        void showQrCodeBtn();

        void hideQrCodeBtn();
    }

    interface Presenter extends IBasePresenter{
        void queryHomePageOrderList(int type);

        void queryQrCode(int shiftState);
    }
}
