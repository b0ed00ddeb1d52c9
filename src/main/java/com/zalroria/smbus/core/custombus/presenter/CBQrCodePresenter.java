/*
 * Loads the QR codes for an id from CustomBusRepository and gives the view one entry at a time,
 * together with its index. queryQrCode stores the fetched list in cbQrCodeList and then calls
 * getCurrentQrCodeVo(0). Later calls to getCurrentQrCodeVo pick other entries from that same
 * stored list, so they show nothing until a fetch has returned a non-empty list. Results arrive on
 * the Android main thread, and each subscription joins the shared disposable.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.interfaces.ICBQRCodeContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CBQrCodePresenter extends BusBasePresenter<ICBQRCodeContrast.View> implements ICBQRCodeContrast.Presenter {

    /**
     * Starts empty. Each non-empty fetch replaces it rather than appending to it, and the index
     * passed to the view is a position in it.
     */
    private List<CBQrCodeVo> cbQrCodeList = new ArrayList<CBQrCodeVo>();

    private CustomBusRepository customBusRepository;

    public CBQrCodePresenter(ICBQRCodeContrast.View view) {
        super(view);
        customBusRepository = CustomBusRepository.getInstance();
    }

    @Override
    public void queryQrCode(int id) {
        // A null or empty result, or any error, closes the screen. Otherwise the first code is requested for
        // display.
        customBusRepository.queryQrCode(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CBQrCodeVo>>() {
            @Override
            public void accept(List<CBQrCodeVo> cbQrCodeVos) throws Exception {

                if (cbQrCodeVos != null&&cbQrCodeVos.size()>0) {
                    cbQrCodeList = cbQrCodeVos;

                    getCurrentQrCodeVo(0);
                } else {
                    view.finishActivity();
                }
            }
        }, err -> view.finishActivity(),onCompleted, disposable);

    }

    @Override
    public void getCurrentQrCodeVo(int current) {
        // Wraps the list held at the moment of the call, so a fetch that returns later does not
        // change what this call shows.
        Observable.just(cbQrCodeList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CBQrCodeVo>>() {
            @Override
            public void accept(List<CBQrCodeVo> cbQrCodeVos) throws Exception {
                // An empty list, or an index below 0 or at or past the end, leaves the view unchanged. Errors
                // are ignored.
                if (cbQrCodeVos != null && cbQrCodeVos.size() > 0 && current >= 0 && cbQrCodeVos.size() > current)
                    view.setOrderInfo(cbQrCodeVos.get(current), current);
            }
        }, err -> {
        }, onCompleted, disposable);


    }
}
