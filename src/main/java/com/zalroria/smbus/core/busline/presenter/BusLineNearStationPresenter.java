/*
 * Asks the shared line repository for bus stations near a latitude and longitude and passes the
 * resulting list to the view unchanged. Errors go to the base presenter's onFailed handler, and
 * the subscription is added to its disposable.
 */
package com.zalroria.smbus.core.busline.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.interfaces.IBusLineNearStationContrast;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class BusLineNearStationPresenter extends BusBasePresenter<IBusLineNearStationContrast.View> implements IBusLineNearStationContrast.Presenter {
    BusLineRepository repository =BusLineRepository.getInstance();
    public BusLineNearStationPresenter(IBusLineNearStationContrast.View view) {
        super(view);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled on destroy, so queryNearBusStation must not run after onDestroy.
        repository =null;
    }
    @Override
    public void queryNearBusStation(double lat, double lng) {
        repository.queryNearBusStation(lat,lng)
                .subscribe(new Consumer<List<LQBusStationVo>>() {
                    @Override
                    public void accept(List<LQBusStationVo> lqBusStationVos) throws Exception {
                        view.showData(lqBusStationVos);
                    }
                },onFailed, onCompleted, disposable);

    }
}
