/*
 * Declares the QR scan screen. The presenter resolves the scanned text to a menu item, and the
 * view either shows that item or restarts scanning.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;

public interface IQRCodeScanContrast {

    interface View extends IBaseView {

        void showData(AppMenuVo menuVo);

        void restartScan();
    }

    interface Presenter extends IBasePresenter {

        void queryBizScanResult(String qrCode);

    }

}
