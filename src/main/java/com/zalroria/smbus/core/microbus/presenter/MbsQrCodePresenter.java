/*
 * Fetches one order by id and hands it to the QR-code view. Errors and completion go to the base
 * presenter's shared onFailed and onCompleted handlers, and the subscription is tracked in its
 * disposable.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsQRCodeContrast;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;

import io.reactivex.functions.Consumer;

public class MbsQrCodePresenter extends BusBasePresenter<IMbsQRCodeContrast.View> implements IMbsQRCodeContrast.Presenter {

    private MicroBusRepository microBusRepository;

    public MbsQrCodePresenter(IMbsQRCodeContrast.View view) {
        super(view);
        microBusRepository = MicroBusRepository.getInstance();
    }

    @Override
    public void getOrderInfoById(String orderId) {
        // No observeOn is applied, so setMbsOrderInfoVo runs on whatever thread the repository's
        // stream emits on.
        microBusRepository.getOrderInfoById(orderId).subscribe(new Consumer<MbsOrderInfoVo>() {

            @Override
            public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                view.setMbsOrderInfoVo(mbsOrderInfoVo);
            }
        }, onFailed, onCompleted, disposable);
    }
}
