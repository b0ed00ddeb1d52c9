package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Data source for scheduled bookings, group calls, orders and fares. Remote calls return
 * Observables, while line and station lookups return values directly.
 */
public interface IScheduleBusOrderRepository {
    Observable<MbsOrderInfoVo> bookBuses(String lineId, String startStationId, String endStationId, String startPlaceId, String endPlaceId, String orderDate, String departureTime, String passengerName, String passengerPhone);

    Observable<List<MbsScheduleInfo>> getBookableList(String lineId, String startStationId, String endStationId, String date);

    Observable<MbsOrderInfoVo> getOrderState(String orderId);

    Observable<MbsOrderInfoVo> getOrderInfoById(String orderId);

    MbsLineInfo getLineInfoById(int lineId);

    MbsStationInfo getStationInfo(String startStationId);

    Observable<MbsOrderInfoVo> cancelOrder(String orderId);

    Observable<MbsOrderInfoVo> callRealTimeBus(String lineId, String getinStation, String getoutStation, String boardingPlace, String getoffPlace, String passengerName, String remark);

    Observable<MbsOrderInfoVo> groupCall(String lineId, String startStationId, String endStationId, String passengerName, String remark);

    /**
     * All ids are ints here, but the presenter receives them as strings, so callers convert them
     * first.
     */
    Observable<MbsOrderFeeVo> queryFee(int lineId, int startStationId, int endStationId, int zoneId);

    Observable<MbsOrderFeeVo> queryFeeByZone(int zoneId, int startZoneId, int endZoneId);
}
