/*
 * Forwards a nearby gas station lookup to the shared repository and gives the converted station
 * list to the map view. A failure is only passed to Throwable::getMessage, whose result is
 * dropped, so the view gets no callback for it.
 */
package com.zalroria.smbus.core.more.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.interfaces.IGasMapContrast;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;

public class GasUpMapPresenter extends BusBasePresenter<IGasMapContrast.View> implements IGasMapContrast.Presenter{
    private MoreServiceRepository mMoreRepository;

    public GasUpMapPresenter(IGasMapContrast.View view) {
        super(view);
        this.mMoreRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void getNearbyGasStations(double lat, double lng) {
        // The repository's getNearbyGasStations already ends with observeOn on the main thread, so
        // the view callback needs no scheduler switch here.
        mMoreRepository.getNearbyGasStations(lat, lng).subscribe(
                gasStationVos -> view.showGasStation(gasStationVos),
                Throwable::getMessage,
                onCompleted,
                disposable);
    }
}
