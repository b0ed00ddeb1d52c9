/*
 * Declares the real-time map contract. The Presenter queries nearby stations, line info by name, a
 * line path by direction, live buses and the timetable plan. The View receives stations, line
 * detail, single buses with coordinate lists, current-bus info, polylines and a time string, with
 * path points in the map SDK's LatLng type.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.busline.entity.BusCurrentInfoVo;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import java.util.ArrayList;
import java.util.List;

public interface IBusRealTimeMapContrast {

    interface View extends IBaseView {

        void showNearStationData(List<LQBusStationVo> lqBusStationVos);

        void showBusLineInfo(LQBusLineDetailVo lqBusLineDetailVos);

        /**
         * Takes a concrete ArrayList rather than List, so callers cannot pass other List
         * implementations.
         */
        void showBus(LqBusLocationVo lqBusLocationVo, ArrayList<LatLng> latLngs);

        void showBusCurrentInfo(List<BusCurrentInfoVo> planList);

        void showBusPolyLine(List<LatLng> latLngs);

        void onRefreshTimeData(String time);
    }

    interface Presenter extends IBasePresenter {
        void queryNearBusStation(double latitude, double longitude);

        void queryBusLineInfo(String lineName);

        /**
         * Takes the direction as a string, as queryPolyLine does in the repository.
         */
        void queryLinePath(String upperOrDown);

        void queryBusCurrentInfo(String lineId, String direction, int stationOrder, String stationId, String stationName, int allStationNum);

        /**
         * Unlike queryBusPlan in IBusLineRepository, this one also takes a direction.
         */
        void queryBusPlan(String lineId, String lineName, String upperOrDown);

        void operateTime(String s);

    }

}
