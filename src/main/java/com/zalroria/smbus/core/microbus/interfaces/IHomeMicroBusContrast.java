/*
 * Contract between the microbus home screen and its presenter. The presenter loads lines, zones,
 * places, pending orders, home-page orders and bookable trips, and it can sync lines and stations.
 * It then pushes results to the view through show, select and zoom calls. IBusBaseView types the
 * view to this Presenter.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsZoneInfoVo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;

import java.util.List;

public interface IHomeMicroBusContrast {

    interface View extends IBusBaseView<Presenter> {

        void showStations(List<PlaceInfoVo> stations);

        void showZone(List<MbsZoneInfoVo> zones);

        void showSelectedLine(MbsLineInfo lineInfo);

        void selectStartStation(PlaceInfoVo startStation);

        void selectEndStation(PlaceInfoVo endStation);

        void zoomToSpan(List<LatLng> latLngList);

        /**
         * Takes a flag of the same type that IMicroBusRepository.showSYZXEnable returns.
         */
        void showSyzx(boolean syzxEnable);

        void showCustomBusHomePageList(List<ScheduleInfoHomeVo> scheduleInfoList);

        /**
         * Receives three separate counts and the order list together in one call.
         */
        void showPendingOrderCount(int waitDepartureNum, int departureNum, int boardingNum, List<MbsOrderInfoVo> orderInfoList);

        /**
         * Comes as a pair with hideQrCodeBtn; neither call takes an argument, so the caller picks
         * which one to invoke.
         */
        void showQrCodeBtn();
        void hideQrCodeBtn();
    }

    interface Presenter extends IBasePresenter {
        void getAllLineInfo();

        void getAllZoneInfo();

        void getAllZoneInfoWorldHeritage();

        void syncLineStation();

        void syncLineStationWorldHeritage();

        void getAllStation();

        void queryPendingOrder();

        void queryPendingOrderWH();

        void queryHomePageOrderList(int lineType);

        /**
         * Takes start, end and then line; IMicroBusRepository.getBookableList takes start place, end
         * place, departure time and passenger count, so map the arguments by name.
         */
        void getBookableList(String startId, String endID, String lineId, String serviceType);

        /**
         * The start and end ids are Strings and lineId is an int; IMicroBusRepository.filterLine
         * takes only the start and end ids.
         */
        void filterLine(String startID, String endID, int lineId);

        /**
         * Its last parameter has the same enum type as the last parameter of
         * IMicroBusRepository.filterLineStation2.
         */
        void filterLineStation(String startID, String endID, int lineId, MbsBizTypeEnum bizTypeEnum);

        /**
         * zoneId is an int here, while IMicroBusRepository.filterPlace takes its zone id as a
         * String.
         */
        void filterPlaceInfo(String startId, String endId, int zoneId);

        void queryQrCode(int lineType);
    }

}
