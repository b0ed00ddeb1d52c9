/*
 * Pages microbus orders through the base page-list presenter and can first sync line and station
 * data. syncLineStation waits for the sync result on the main thread and then asks the base class
 * for the first page with no filter parameters. mbsOrderListRepository is set only by
 * getRepository, so getRepository must have run before syncLineStation.
 */
package com.zalroria.smbus.core.microbus.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsOrderListContrast;
import com.zalroria.smbus.core.microbus.interfaces.IMbsOrderListRepository;
import com.zalroria.smbus.core.microbus.repository.MbsOrderListRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MbsOrderListPresenter extends BusPageListPresenter<MbsOrderInfoVo, IMbsOrderListRepository, IMbsOrderListContrast.View> implements IMbsOrderListContrast.Presenter {

    private MbsOrderListRepository mbsOrderListRepository;

    public MbsOrderListPresenter(IMbsOrderListContrast.View view) {
        super(view);

    }

    @Override
    protected IMbsOrderListRepository getRepository() {
        mbsOrderListRepository = MbsOrderListRepository.getInstance();
        return mbsOrderListRepository;
    }

    @Override
    public void syncLineStation() {
        // The later main-thread observeOn overrides the computation one for the downstream, so
        // both the consumer and the error handler run on the main thread.
        mbsOrderListRepository.syncLineStation().observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MbsLineStationWrapperVo>() {
            @Override
            public void accept(MbsLineStationWrapperVo mbsLineStationWrapperVo) throws Exception {

                // The sync result itself is not read; it only gates the first-page load, which
                // receives an empty parameter map.
                MbsOrderListPresenter.super.listFirstPage(new HashMap<>());
            }
        }, throwable -> {
            // On failure the first page is not loaded, and the view gets the connect-error message
            // as a toast.
            view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
            Log.e(TAG, "failedException: " + throwable.getMessage());
        });
    }
}
