/*
 * Looks up buses near the user in two steps. queryNearBusStation fetches the nearest station to a
 * coordinate, keeps it in currentStation, shows it and tells the view to start polling. Each poll
 * calls queryNearestBuses, which asks for up to NEAREST_BUS_NUM buses for that station by name and
 * area codes. currentStation is the only state shared by the two; until it is set, a poll asks the
 * view for a location instead.
 */
package com.zalroria.smbus.core.homepage.presenter;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.interfaces.IBusLineRepository;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;
import com.zalroria.smbus.core.homepage.interfaces.INearStationContrast;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Finds the station nearest to the user and the buses coming to it. The station found last is
 * kept here, so queryNearestBuses needs no arguments.
 */
public class HomeNearStationPresenter extends BusBasePresenter<INearStationContrast.View> implements INearStationContrast.Presenter {

    /**
     * 请求的附近车辆数：页面显示前三辆，多于三辆时显示"更多"
     */
    private static final int NEAREST_BUS_NUM = 5;

    IHomePageRepository repository = HomeBusRepository.getInstance();
    IBusLineRepository busLineRepository = BusLineRepository.getInstance();

    private LQBusStationVo currentStation;

    public HomeNearStationPresenter(INearStationContrast.View view) {
        super(view);
    }

    /**
     * Only the nearest station is asked for. Once it is known the view starts polling its buses.
     */
    @Override
    public void queryNearBusStation(double latitude, double longitude) {
        busLineRepository.queryNearBusStation(latitude, longitude, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stationList -> {
                    // An empty result reports a message and shows the empty bus view, but
                    // currentStation keeps its previous value, so earlier polling still uses the
                    // old station.
                    if (stationList == null || stationList.isEmpty()) {
                        view.getNearStationFail("附近暂无公交站");
                        view.showNearBusEmptyView();
                        return;
                    }
                    // The first entry of the list is taken as the nearest station.
                    currentStation = stationList.get(0);
                    view.showNearStation(currentStation);
                    view.createInterval(currentStation);
                }, e -> view.getNearStationFail(errorMsg(e)), onCompleted, disposable);
    }

    /**
     * Without a known station the view is asked for a new location first.
     */
    @Override
    public void queryNearestBuses() {
        if (currentStation == null) {
            view.requestNearBusStation();
            return;
        }
        // The station is identified by its name together with its main and sub area codes.
        repository.queryNearestBuses(currentStation.name, currentStation.areaCodeMain,
                currentStation.areaCodeSub, NEAREST_BUS_NUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busList -> {
                    // A null or empty list, and also any request error, both end in the empty
                    // view, so bus polling failures show no message.
                    if (busList == null || busList.isEmpty()) {
                        view.showNearBusEmptyView();
                    } else {
                        view.showBusLocation(busList);
                    }
                }, e -> view.showNearBusEmptyView(), onCompleted, disposable);
    }

    /**
     * A RetrofitException carries its own error text. Any other throwable, such as a parse or IO
     * error, gets the generic connection-error message.
     */
    private String errorMsg(Throwable e) {
        if (e instanceof RetrofitException) {
            return ((RetrofitException) e).errorMsg;
        }
        return ApiLocalError.TYPE_CONNECT_ERROR.errorMsg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both repositories become null, so polling must stop before this runs.
        repository = null;
        busLineRepository = null;
    }
}
