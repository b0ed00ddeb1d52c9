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
    Observable<List<MbsLineInfo>> filterLine(String startName, String endName);

    Observable<MbsLineStationWrapperVo> filterLineStation2(String lineId, String filter, int lineType, MbsBizTypeEnum bizTypeEnum);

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

    Observable<List<PlaceInfoVo>> filterPlace(String keyword);

    Observable<List<MbsStationInfo>> searchKeyword(String keyword);

    /**
     * The parameter named endName holds the filter type enum; endId is an int and lineId a String.
     */
    Observable<List<PlaceInfoVo>> filterScheduleBusLine(MbsSearchStationFilterTypeEnum endName, String  lineId, String keyword, int endId,String serviceType);

    /**
     * Same filter enum and endId types as filterScheduleBusLine, but without serviceType.
     */
    Observable<List<PlaceInfoVo>> searchAllByKeyword(String keyword, MbsSearchStationFilterTypeEnum endName, String lineId, int endId);

    Observable<List<PlaceInfoVo>> filterLineIdOnly(int lineId);

    Observable<List<PlaceInfoVo>> filterStartAndEndStation(String lineId, String startId, int endId);

    Observable<List<PlaceInfoVo>> filterStartStation(String lineId, int endId);

    Observable<List<PlaceInfoVo>> filterEndStation(String startId, int endId);

    Observable<List<MbsLineInfo>> getMyLineInfo();

    /**
     * Argument order is line, start, end, then serverType, which is not the order the home
     * presenter uses.
     */
    Observable<List<MbsScheduleInfo>> getBookableList(String lineId, String startStationId, String endStationId,
                                                      String serverType);

    /**
     * Plain boolean read synchronously, unlike the Observable-returning queries.
     */
    boolean showSYZXEnable();

    Observable<MbsLineStationWrapperVo> syncLineStation();

    Observable<List<MbsOrderInfoVo>> queryPendingOrder();

    Observable<BusinessRecordNewVo<MbsOrderInfoVo>> queryMbsOrderList(int pageNum, String queryDate);

    /**
     * Both cancelOrder and getOrderState take a String order id and emit an MbsOrderInfoVo.
     */
    Observable<MbsOrderInfoVo> cancelOrder(String orderId);
    Observable<MbsOrderInfoVo> getOrderState(String orderId);

    /**
     * persons is the passenger count; queryFeeByZone takes a zone id and no count.
     */
    Observable<MbsOrderFeeVo> queryFee(int lineId, int startPlaceId, int endPlaceId, int persons);

    Observable<MbsOrderFeeVo> queryFeeByZone(int zoneId, int startPlaceId, int endPlaceId);

    Observable<MbsOrderInfoVo> getOrderInfoById(String orderId);

}
