package com.zalroria.smbus.core.microbus.interfaces;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.constant.OrderStateDialogEnum;
import com.zalroria.smbus.core.microbus.entity.MbsGpsVo;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the scheduled-bus order screen. It covers booking, group calls, real-time orders,
 * fare and voucher display, order polling and cancellation, and map drawing of the bus and its
 * route.
 */
public interface IScheduleBusOrderContrast {
    interface View extends IBusBaseView<Presenter> {
        void setMbsOrderInfoVo(MbsOrderInfoVo result);

        void setMbsOrderStatusInfoVo(MbsOrderInfoVo result);

        void updateScheduleBusOrderStatus(int visibility);

        void createOrderInterval();

        void showDialog(String title, OrderStateDialogEnum type);

        void setFeeInfo(MbsOrderFeeVo feeInfo);

        void showBus(String plateNumber, ArrayList<LatLng> polylines);

        void showVehiclePlate(String characterString, String driverName, String driverPhone);

        void setCancelBtn(boolean isShow);

        void onCommitBtnEnable(boolean enable);

        /**
         * Takes a string resource id, not the button text itself.
         */
        void setCommitBtnContent(int contentResId);

        void setBookableList(List<MbsScheduleInfo> mbsScheduleInfos);

        void setLineInfoById(MbsLineInfo lineInfo);

        void setStartStationInfo(MbsStationInfo startStationInfo);

        void setEndStationInfo(MbsStationInfo endStationInfo);

        /**
         * isSplit is passed through unchanged to the view, which decides how the route is drawn.
         */
        void initPolylineData(List<MbsGpsVo> mbsGpsVos, boolean isSplit);

        void setBusToStationData(List<LatLonPoint> disPositionPoints, LatLonPoint position, boolean isSplit);

        void clearMarkerOnMap();

        void onOrderFail(Throwable throwable);

        void onCancel(MbsOrderInfoVo result);

        void showBreathAnim(MbsOrderInfoVo orderInfoVo);

        void hideBreathAnim();

        void onServerCancel();

        void showNotice(MbsOrderInfoVo mbsOrderInfoVo);

        void showVoucherInfo(int discountTicketNum, String discountPrice, boolean isAutoUse);
    }

    interface Presenter extends IBasePresenter {
        void getOrderState(String orderId);

        void getOrderInfoById(String orderId);

        /**
         * A group call takes a single order time and no phone number. bookBuses needs a separate
         * date, a departure time and the passenger phone.
         */
        void groupCall(String lineId, String startStationId, String positionId, String orderTime, String passengerName);

        void bookBuses(String lineId, String startStationId, String positionId, String startPlaceId, String positionPlaceId, String orderDate, String departureTime, String passengerName, String passengerPhone);

        void cancelOrder(String orderId);

        void getBookableList(String lineId, String startStationId, String positionId, String date);

        /**
         * Ids arrive as strings here, but the repository's queryFee takes int ids and a zone id
         * instead of a holiday flag.
         */
        void queryFee(String startStationId, String positionId, int lineId, int isHoliday);

        void getStartPlaceInfoById(String startStationId);

        void getLineInfoById(int lineId);

        void getStartStationInfoById(String startStationId);

        void getEndStationInfoById(String endStationId);

        void getEndPlaceInfoById(String inMbsId);

        void saveRealTimeBusOrder(String lineId, String startStationId, String endStationId, String stationOutPlaceId, String stationInPlaceId, String passengerPhone, String passengerName);

        /**
         * Fare lookup by zones, as an alternative to the station-based queryFee.
         */
        void queryFeeByZone(int zoneId, int startZoneId, int endZoneId);
    }
}
