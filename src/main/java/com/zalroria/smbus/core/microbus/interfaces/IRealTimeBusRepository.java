/*
 * Repository for real-time bus orders: placing, state lookup, detail lookup and cancellation each
 * return an Observable of the order, while a station name comes back directly as a String.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

public interface IRealTimeBusRepository {
    Observable<MbsOrderInfoVo> getOrderState(String orderId);

    Observable<MbsOrderInfoVo> callRealTimeBus(String startId, String endId, String departureTime, String passengerNum, String acceptStand, String lineId);

    Observable<MbsOrderInfoVo> getOrderInfoById(String orderId);

    String getStationName(String stationId);

    Observable<MbsOrderInfoVo> cancelOrder(String orderId);
}
