/*
 * Handles scheduled bus orders: calling a bus in real time, booking a schedule, group calls,
 * bookable-schedule queries, order state, cancellation, details, line and station lookups, and fee
 * queries. Real-time calls, bookings and group calls are built as string maps and sent through
 * this class's own API objects. Every other request is delegated to the MicroBusRepository
 * singleton. One instance is created when the class loads, and all API objects are ready once its
 * constructor finishes.
 */
package com.zalroria.smbus.core.microbus.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.microbus.api.GetMbsBookableListApi;
import com.zalroria.smbus.core.microbus.api.ScheduleBusBookApi;
import com.zalroria.smbus.core.microbus.api.ScheduleCallGroupApi;
import com.zalroria.smbus.core.microbus.api.ScheduleCallRealTimeApi;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.interfaces.IMicroBusRepository;
import com.zalroria.smbus.core.microbus.interfaces.IScheduleBusOrderRepository;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleBusOrderRepository implements BusinessProperty, IScheduleBusOrderRepository {

    private ScheduleBusOrderRepository() {
        // Instance field initializers, including getMbsBookableListApi and groupCallApi declared
        // further down, run before this constructor body, so every API object exists when
        // construction ends.
        this.scheduleBusBookApi = new ScheduleBusBookApi();
        this.microBusRepository = MicroBusRepository.getInstance();
        this.callRealTimeApi = new ScheduleCallRealTimeApi();
    }

    /**
     * The static instance is built during class initialization, when the private constructor runs
     * for the first time.
     */
    private static ScheduleBusOrderRepository INSTANCES = new ScheduleBusOrderRepository();

    public static ScheduleBusOrderRepository getInstance() {
        if (INSTANCES == null) {
            synchronized (ScheduleBusOrderRepository.class) {
                if (INSTANCES == null) {
                    INSTANCES = new ScheduleBusOrderRepository();
                }
            }
        }
        return INSTANCES;
    }

    private MbsOrderInfoVo mbsOrderInfoVoTemp;
    private ScheduleBusBookApi scheduleBusBookApi;

    private final GetMbsBookableListApi getMbsBookableListApi = new GetMbsBookableListApi();
    private IMicroBusRepository microBusRepository;
    private ScheduleCallRealTimeApi callRealTimeApi;

    @Override
    public Observable<MbsOrderInfoVo> callRealTimeBus(String startPlaceId, String endPlaceId, String departureTime, String passengerNum, String acceptStand,String lineId,String type) {
        // The keys are startPlaceId, endPlaceId, departureTime, passengerNum, acceptStand, and
        // callType taken from type. This differs from RealTimeBusOrderRepository, which uses
        // startId and endId.
        Map<String, String> params = new HashMap<>();
        params.put("startPlaceId", startPlaceId);
        params.put("endPlaceId", endPlaceId);
        params.put("departureTime", departureTime);
        params.put("passengerNum", passengerNum);
        params.put("acceptStand", acceptStand);
        params.put("callType", type);
        return callRealTimeApi.loadData(params);
    }

    @Override
    public Observable<MbsOrderInfoVo> bookBuses(String startPlaceId, String endPlaceId,
                                                String departureTime, String passengerNum, String acceptStand, String scheduleSeqNo,
                                                String lineId, String lineFirstStationName, String lineLastStationName) {

        // All nine arguments are put in as given, so a null argument becomes a null value under
        // its key.
        Map<String, String> params = new HashMap<>();
        params.put("startPlaceId", startPlaceId);
        params.put("endPlaceId", endPlaceId);
        params.put("departureTime", departureTime);
        params.put("passengerNum", passengerNum);
        params.put("acceptStand", acceptStand);
        params.put("scheduleSeqNo", scheduleSeqNo);
        params.put("lineId", lineId);
        params.put("lineFirstStationName", lineFirstStationName);
        params.put("lineLastStationName", lineLastStationName);
        return scheduleBusBookApi.loadData(params);
    }

    @Override
    public Observable<MbsOrderInfoVo> groupCall(String startId, String endId, String departureTime, String busNum, String lineId) {
        // Group calls use the startId and endId key names and send busNum rather than a passenger
        // count.
        Map<String, String> parma = new HashMap<>();
        parma.put("startId", startId);
        parma.put("endId", endId);
        parma.put("departureTime", departureTime);
        parma.put("busNum", busNum);
        parma.put("lineId", lineId);
        return groupCallApi.loadData(parma);
    }

    /**
     * Although it is declared after groupCall, this field is set during construction, so it is
     * non-null by the time any method runs.
     */
    private final ScheduleCallGroupApi groupCallApi = new ScheduleCallGroupApi();

    @Override
    public MbsStationInfo getStationInfo(String stationId) {
        return microBusRepository.getStationInfoById(stationId);
    }

    @Override
    public Observable<List<MbsScheduleInfo>> getBookableList(String startPlaceId, String endPlaceId, String departureTime, String passengerNum) {
        // The query is delegated to MicroBusRepository, not sent through the getMbsBookableListApi
        // field.
        return microBusRepository.getBookableList(startPlaceId, endPlaceId, departureTime, passengerNum);
    }

    @Override
    public Observable<MbsOrderInfoVo> getOrderState(String orderId) {
        return microBusRepository.getOrderState(orderId);
    }

    @Override
    public Observable<MbsOrderInfoVo> cancelOrder(String orderId) {
        return microBusRepository.cancelOrder(orderId);
    }

    @Override
    public Observable<MbsOrderInfoVo> getOrderInfoById(String orderId) {
        return microBusRepository.getOrderInfoById(orderId);
    }

    @Override
    public MbsLineInfo getLineInfoById(int lineId) {
        // A synchronous line lookup by numeric id, the same call OrderSuccessRepository makes.
        return microBusRepository.getLineInfoById(lineId);
    }

    /**
     * All arguments are ints, serviceType included. queryFeeByZone takes a zone id instead of the
     * two station ids.
     */
    @Override
    public Observable<MbsOrderFeeVo> queryFee(int startStationId, int endStationId, int serviceType, int passengerNum) {
        // The four ints are forwarded unchanged, so any validation of ids or passenger count
        // happens in MicroBusRepository.
        return microBusRepository.queryFee(startStationId, endStationId, serviceType, passengerNum);
    }

    @Override
    public Observable<MbsOrderFeeVo> queryFeeByZone(int zoneId, int serviceType, int passengerNum) {
        // The zone-based fee uses one zone id in place of the two station ids.
        return microBusRepository.queryFeeByZone(zoneId, serviceType, passengerNum);
    }

}
