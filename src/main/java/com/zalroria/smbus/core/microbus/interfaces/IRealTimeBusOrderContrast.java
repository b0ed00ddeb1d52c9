/*
 * Declares the view and presenter contract for a real-time bus order. Presenter methods take
 * string ids to place, query and cancel an order and to resolve start and end station names. View
 * methods receive the order, station names, plate details, GPS points for a polyline and a bus
 * plate with its route points. The view can also show a typed dialog, set an int visibility for
 * the order-status area and run a no-argument createOrderInterval hook.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.constant.OrderStateDialogEnum;
import com.zalroria.smbus.core.microbus.entity.MbsGpsVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import java.util.ArrayList;
import java.util.List;

public interface IRealTimeBusOrderContrast {
    interface View extends IBusBaseView<Presenter> {
        void setMbsOrderInfoVo(MbsOrderInfoVo result);

        void setEndStationName(String endStationName);

        void setStartStationName(String startStationName);

        void showVehiclePlate(String busNo, String plateNo, String seats);

        void initPolylineData(List<MbsGpsVo> mbsGpsVos);

        void showDialog(String title, OrderStateDialogEnum type);

        /**
         * Takes an int visibility value rather than a boolean.
         */
        void updateScheduleBusOrderStatus(int visibility);

        void showBus( String plateNumber, ArrayList<LatLng> polylines);

        void createOrderInterval();
    }

    interface Presenter extends IBasePresenter {
        void getOrderState(String orderId);

        /**
         * Places a real-time order. Unlike the schedule contract's version, this one takes no
         * call type.
         */
        void saveRealTimeBusOrder(String startId, String endId, String departureTime, String passengerNum, String acceptStand, String lineId);

        void getOrderInfoById(String orderId);

        void getStartStationNameById(String startStationId);

        void getEndStationNameById(String endStationId);

        void cancelOrder(String orderId);
    }
}
