/*
 * Declares the view and presenter contract for scheduled bus orders, which also covers group
 * calls, real-time calls with a call type, fee queries by stations or by zone, and bookable
 * schedule lookups. Presenter methods take ids and counts, mostly as strings. View methods receive
 * the resulting order, fee, line, station and schedule objects, and map data such as GPS
 * polylines, bus positions and marker clearing. They also take button, dialog, animation, notice
 * and voucher updates. The view is generic over this presenter, so an implementation of one is
 * bound to the other's type.
 */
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

public interface IScheduleBusOrderContrast {
    interface View extends IBusBaseView<Presenter> {
        void setMbsOrderInfoVo(MbsOrderInfoVo result);

        /**
         * A second entry point taking the same order type as setMbsOrderInfoVo; implementations
         * decide how the two differ.
         */
        void setMbsOrderStatusInfoVo(MbsOrderInfoVo result);

        void updateScheduleBusOrderStatus(int visibility);

        void createOrderInterval();

        void showDialog(String title, OrderStateDialogEnum type);

        void setFeeInfo(MbsOrderFeeVo feeInfo);

        void showBus(String plateNumber, ArrayList<LatLng> polylines);

        void showVehiclePlate(String busNo, String plateNo, String seats);

        void setCancelBtn(boolean isShow);

        void onCommitBtnEnable(boolean enable);

        /**
         * Takes the amount payable, which the view formats as money.
         */
        void setCommitBtnContent(int money);

        void setBookableList(List<MbsScheduleInfo> mbsScheduleInfos);

        void setLineInfoById(MbsLineInfo lineInfo);

        void setStartStationInfo(MbsStationInfo startStationInfo);

        void setEndStationInfo(MbsStationInfo endStationInfo);

        void initPolylineData(List<MbsGpsVo> mbsGpsVos, boolean isSplit);

        /**
         * Takes a list of points plus a single position, with the same isSplit flag as
         * initPolylineData.
         */
        void setBusToStationData(List<LatLonPoint> disPositionPoints, LatLonPoint position, boolean isSplit);

        void clearMarkerOnMap();

        void onOrderFail(Throwable throwable);

        void onCancel(MbsOrderInfoVo result);

        void showBreathAnim(MbsOrderInfoVo orderInfoVo);

        void hideBreathAnim();

        void onServerCancel();

        void showNotice(MbsOrderInfoVo mbsOrderInfoVo);

        /**
         * Takes a coupon count, a coupon name and whether the coupon can be used.
         */
        void showVoucherInfo(int couponNum, String couponName, boolean isCouponUsable);
    }

    interface Presenter extends IBasePresenter {
        void getOrderState(String orderId);

        void getOrderInfoById(String orderId);

        /**
         * A group call takes a bus count and no acceptStand. bookBuses takes a passenger count,
         * acceptStand, the schedule sequence number and the line's first and last station names.
         */
        void groupCall(String startId, String endId, String departureTime, String busNum, String lineId);

        void bookBuses(String startPlaceId, String endPlaceId, String departureTime, String passengerNum, String acceptStand, String scheduleSeqNo, String lineId, String lineFirstStationName, String lineLastStationName);

        void cancelOrder(String orderId);

        void getBookableList(String startPlaceId, String endPlaceId, String departureTime, String passengerNum);

        /**
         * Ids arrive as strings here, but the repository's queryFee takes int ids.
         */
        void queryFee(String startStationId, String endStationId, int passengerNum, int bizType);

        void getStartPlaceInfoById(String startStationId);

        void getLineInfoById(int lineId);

        void getStartStationInfoById(String startStationId);

        void getEndStationInfoById(String endStationId);

        void getEndPlaceInfoById(String inMbsId);

        /**
         * Takes the same ids and counts as the other order methods plus a callType string; the
         * repository's callRealTimeBus likewise ends with a type string.
         */
        void saveRealTimeBusOrder(String startPlaceId, String endPlaceId, String departureTime, String passengerNum, String acceptStand, String lineId, String callType);

        /**
         * Prices by zone id instead of station ids; here serviceType precedes passengerNum, the
         * same order as the repository method of the same name.
         */
        void queryFeeByZone(int zoneId, int serviceType, int passengerNum);
    }
}
