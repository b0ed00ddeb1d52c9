/*
 * Shows a fuel order's detail on the QR screen and can cancel the order. Both calls use the
 * repository singleton and handle results on the main thread. A cancellation is followed by a
 * fresh detail query, so the view sees the order's new state through showResult.
 */
package com.zalroria.smbus.core.more.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;
import com.zalroria.smbus.core.more.interfaces.IGasQRContrast;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**加油二维码展示逻辑
 */
public class GasQRPresenter
        extends
        BusBasePresenter<IGasQRContrast.View>
        implements  IGasQRContrast.Presenter {


    private MoreServiceRepository mMoreRepository;

    public GasQRPresenter(IGasQRContrast.View item) {
        super(item);
        mMoreRepository = MoreServiceRepository.getInstance();
    }


    @Override
    public void refuelingDetail(String orderNo) {
        mMoreRepository.refuelingRecordDetail(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefuelingDetail>() {
                    @Override
                    public void accept(RefuelingDetail refuelingDetail) throws Exception {
                        // The detail is passed on as received; unlike in GasPayPresenter, no
                        // status check happens here.
                        view.showResult(refuelingDetail);
                    }
                } ,onFailed,
                        onCompleted,
                        disposable);
    }

    @Override
    public void cancelOrder(String orderNo) {
        mMoreRepository.cancelOrder(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        // Reloading by the same order number is what updates the screen after
                        // cancelling; this presenter never calls the view's cancelOrderSuccess.
                        refuelingDetail(orderNo);
                    }
                } ,onFailed,
                        onCompleted,
                        disposable);
    }
}
