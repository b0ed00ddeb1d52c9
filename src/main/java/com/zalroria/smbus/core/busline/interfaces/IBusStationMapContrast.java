/*
 * Declares the station-map contract: the Presenter looks up nearby stations, buses at a station,
 * buses by stop name and favorite state, and the View receives stations, bus location lists and
 * favorite data.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import java.util.List;

public interface IBusStationMapContrast {

    interface View extends IBaseView {
        void showNearStation(List<LQBusStationVo> stationList);
        void showBusLine(List<LQBusLocationVo> locationList);
        void showBus(List<LQBusLocationVo> locationList);
        void setFavoriteData(BusFavoriteVo busFavoriteVo);
    }

    interface Presenter extends IBasePresenter {
        void queryNearBusStation(double latitude, double longitude);
        void queryStationBusList(String stationName, String areaCodeMain, String areaCodeSub, int num);
        /**
         * Needs only the stop name, unlike queryStationBusList, which also takes area codes and a
         * count.
         */
        void queryBuses(String currentStopName);
        void queryFavorite(String currentStopName, int type);
        void setFavorite(BusFavoriteVo busFavoriteVo);
    }

}
