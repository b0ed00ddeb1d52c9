/*
 * MVP contract for the ticket check screen. The presenter loads the QR code data for a shift
 * state, and the view receives a CBQrCodeVo together with that same shiftState. The view can also
 * toggle its left and right controls, finish the activity, or dispose.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;

/**
 * 公交检票界面
 *
 */
public interface ICBQRCodeContrast {
    interface Presenter extends IBasePresenter {
        void queryQrCode(int shiftState);

        /**
         * Takes the same shiftState argument as queryQrCode.
         */
        void getCurrentQrCodeVo(int shiftState);
    }

    interface View extends IBusBaseView {
        void setOrderInfo(CBQrCodeVo qrCodeVo, int shiftState);

        void showLeft(boolean isShow);

        void showRight(boolean isShow);

        void finishActivity();

        void dispose();
    }
}
