/*
 * Loads gas stations near a point through the shared repository for the list view, and ends the
 * view's loading state before showing results or after a failure.
 */
package com.zalroria.smbus.core.more.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.interfaces.IGasUpContrast;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;

public class GasUpPresenter extends BusBasePresenter<IGasUpContrast.View> implements IGasUpContrast.Presenter{
    private MoreServiceRepository mMoreRepository;

    public GasUpPresenter(IGasUpContrast.View view) {
        super(view);
        this.mMoreRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void getNearbyGasStations(double lat, double lng) {
        // loaded() is called in both callbacks, so the view's loading state ends whether the
        // request succeeds or fails. On failure no stations are shown and the message is dropped.
        mMoreRepository.getNearbyGasStations(lat, lng).subscribe(
                gasStationVos -> {
                    view.loaded();
                    view.showGasStation(gasStationVos);
                },
                throwable -> {
                    throwable.getMessage();
                    view.loaded();
                },
                onCompleted,
                disposable);
    }
}
