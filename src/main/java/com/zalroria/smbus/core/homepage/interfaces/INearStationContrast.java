/*
 * Declares the nearby-station contract. The presenter looks up the station nearest a latitude and
 * longitude, then later queries buses with no arguments, so the station from the first call has to
 * be held between calls. The view shows that station, bus positions, a failure text or an empty
 * state.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import java.util.List;

public interface INearStationContrast {

    interface View extends IBaseView {

        void requestNearBusStation();

        void showNearStation(LQBusStationVo lqBusStationVo);

        void showBusLocation(List<LQBusLocationVo> lqBusLocationVoList);

        void getNearStationFail(String failMsg);

        void showNearBusEmptyView();

        void createInterval(LQBusStationVo lqBusStationVo);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Coordinates arrive here as doubles.
         */
        void queryNearBusStation(double latitude, double longitude);

        void queryNearestBuses();
    }

}
