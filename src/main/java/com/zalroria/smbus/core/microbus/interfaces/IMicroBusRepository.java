package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsSearchStationFilterTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Lookups by id return values directly; the other queries return Observables.
 */
public interface IMicroBusRepository {

    /**
     * 按起终点筛选线路
     */
    Observable<List<MbsLineInfo>> filterLine(String startId, String endId);

    Observable<MbsLineStationWrapperVo> filterLineStation2(String startStationId, String endStationId, int lineId, MbsBizTypeEnum bizTypeEnum);

    /**
     * Takes the MbsLineInfo itself rather than its id.
     */
    Observable<List<MbsStationInfo>> filterLineStation(String startStationId, String endStationId,
                                               MbsLineInfo lineInfo);

    List<MbsLineInfo> getAllLineInfo();

    /**
     * lineId is an int here, while the station and place lookups take String ids.
     */
    MbsLineInfo getLineInfoById(int lineId);

    MbsStationInfo getStationInfoById(String stationId);

    PlaceInfoVo getPlaceInfoById(String placeId);

    Observable<List<PlaceInfoVo>> filterPlace(String zoneId);

    Observable<List<MbsStationInfo>> searchKeyword(String keyword);

    /**
     * The filter type enum comes first; lineId is an int and the station ids are Strings.
     */
    Observable<List<PlaceInfoVo>> filterScheduleBusLine(MbsSearchStationFilterTypeEnum filterTypeEnum, String  startId, String endId, int lineId,String stationId);

    /**
     * Same filter enum and lineId types as filterScheduleBusLine, but with a keyword instead of the
     * start and end ids.
     */
    Observable<List<PlaceInfoVo>> searchAllByKeyword(String keyword, MbsSearchStationFilterTypeEnum typeEnum, String stationId, int lineId);

    Observable<List<PlaceInfoVo>> filterLineIdOnly(int lineId);

    Observable<List<PlaceInfoVo>> filterStartAndEndStation(String startId, String endId, int lineId);

    Observable<List<PlaceInfoVo>> filterStartStation(String stationId, int lineId);

    Observable<List<PlaceInfoVo>> filterEndStation(String stationId, int lineId);

    Observable<List<MbsLineInfo>> getMyLineInfo();

    /**
     * Argument order is start place, end place, departure time, then passenger count, which is not
     * the order the home presenter uses.
     */
    Observable<List<MbsScheduleInfo>> getBookableList(String startPlaceId, String endPlaceId, String departureTime,
                                                      String passengerNum);

    /**
     * Plain boolean read synchronously, unlike the Observable-returning queries.
     */
    boolean showSYZXEnable();

    Observable<MbsLineStationWrapperVo> syncLineStation();

    Observable<List<MbsOrderInfoVo>> queryPendingOrder();

    Observable<BusinessRecordNewVo<MbsOrderInfoVo>> queryMbsOrderList(int orderState, String yearMonth);

    /**
     * Both cancelOrder and getOrderState take a String order id and emit an MbsOrderInfoVo.
     */
    Observable<MbsOrderInfoVo> cancelOrder(String orderId);
    Observable<MbsOrderInfoVo> getOrderState(String orderId);

    /**
     * passengerNum is the passenger count; queryFeeByZone takes a zone id instead of the two
     * station ids.
     */
    Observable<MbsOrderFeeVo> queryFee(int startStationId, int endStationId, int serviceType, int passengerNum);

    Observable<MbsOrderFeeVo> queryFeeByZone(int zoneId, int serviceType, int passengerNum);

    Observable<MbsOrderInfoVo> getOrderInfoById(String orderId);

}
