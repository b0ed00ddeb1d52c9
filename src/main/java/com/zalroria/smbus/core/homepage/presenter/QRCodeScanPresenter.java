/*
 * Sends a scanned code to HomeBusRepository and passes the matching menu entry to the view on the
 * main thread. The view shows a loading state before the request starts.
 */
package com.zalroria.smbus.core.homepage.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;
import com.zalroria.smbus.core.homepage.interfaces.IQRCodeScanContrast;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Looks up the menu entry a scanned code belongs to.
 */
public class QRCodeScanPresenter extends BusBasePresenter<IQRCodeScanContrast.View> implements IQRCodeScanContrast.Presenter {

    IHomePageRepository repository = HomeBusRepository.getInstance();

    public QRCodeScanPresenter(IQRCodeScanContrast.View view) {
        super(view);
    }

    /**
     * On failure the error is shown and scanning starts again.
     */
    @Override
    public void queryBizScanResult(String qrCode) {
        view.loading();
        repository.queryBizScanResult(qrCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuVo -> view.showData(menuVo), e -> {
                    // The error is reported first and only then is scanning restarted, so the user
                    // sees why the scan was rejected.
                    onFailed.accept(e);
                    view.restartScan();
                }, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the repository is null, so no scan query may follow.
        repository = null;
    }
}
