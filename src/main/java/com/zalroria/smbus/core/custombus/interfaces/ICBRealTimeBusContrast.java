/*
 * MVP contract for the live bus map. Both presenter calls take an order item id. The view draws
 * schedule data, the status as a CBOrderStatusEnum, stations, the route polyline and the bus
 * marker, and it creates and disposes the polling of the bus position.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.constant.CBOrderStatusEnum;
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制公交实时位置界面
 *
 */
public interface ICBRealTimeBusContrast {
    interface Presenter extends IBasePresenter {
        void queryMapItem(String itemId);
        void queryMapTrack(String itemId);
    }

    interface View extends IBaseView {
        void showData(ScheduleInfoVo scheduleInfoVo);

        /**
         * The status arrives already resolved to an enum constant, not as an int code.
         */
        void showStatus(CBOrderStatusEnum status);

        void showBusStation(List<CustomStationVo> list);

        void showPolyline(List<LatLng> polyline);

        /**
         * Takes a concrete ArrayList of positions together with the bus number.
         */
        void showBus(String busNo, ArrayList<LatLng> latLngs);

        /**
         * createBusPositionInterval and disposeBusStatusInterval form a start/stop pair for
         * repeated position updates.
         */
        void createBusPositionInterval();

        void disposeBusStatusInterval();
    }
}
