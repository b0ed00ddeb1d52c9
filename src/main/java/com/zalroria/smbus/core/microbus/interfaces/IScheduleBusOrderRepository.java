/*
 * Declares data access for scheduled bus orders. Booking, group calls, real-time calls, state and
 * detail lookups, cancellation, bookable schedule lists and fee queries come back as Observables,
 * while line and station info are returned directly.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IScheduleBusOrderRepository {
    Observable<MbsOrderInfoVo> bookBuses(String startPlaceId, String endPlaceId, String departureTime, String passengerNum, String acceptStand, String scheduleSeqNo, String lineId, String lineFirstStationName, String lineLastStationName);

    Observable<List<MbsScheduleInfo>> getBookableList(String startPlaceId, String endPlaceId, String departureTime, String passengerNum);

    Observable<MbsOrderInfoVo> getOrderState(String orderId);

    Observable<MbsOrderInfoVo> getOrderInfoById(String orderId);

    MbsLineInfo getLineInfoById(int lineId);

    MbsStationInfo getStationInfo(String startStationId);

    Observable<MbsOrderInfoVo> cancelOrder(String orderId);

    /**
     * Has one more trailing type argument than the real-time repository's callRealTimeBus.
     */
    Observable<MbsOrderInfoVo> callRealTimeBus(String startPlaceId, String endPlaceId, String departureTime, String passengerNum, String acceptStand, String lineId, String type);

    Observable<MbsOrderInfoVo> groupCall(String startId, String endId, String departureTime, String busNum, String lineId);

    /**
     * The int ids mean the presenter's string station ids must be converted before this call;
     * serviceType comes third and passengerNum last.
     */
    Observable<MbsOrderFeeVo> queryFee(int startStationId, int endStationId, int serviceType, int passengerNum);

    Observable<MbsOrderFeeVo> queryFeeByZone(int zoneId, int serviceType, int passengerNum);
}
