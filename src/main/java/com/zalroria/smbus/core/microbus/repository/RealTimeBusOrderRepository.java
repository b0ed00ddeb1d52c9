/*
 * Backs real-time bus ordering. It builds the request map for calling a bus, sends it through
 * ScheduleCallRealTimeApi, and passes station-name, order-state, cancel and order-detail requests
 * to the MicroBusRepository singleton. Both collaborators are created once in the private
 * constructor when the class loads.
 */
package com.zalroria.smbus.core.microbus.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.microbus.api.ScheduleCallRealTimeApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.interfaces.IMicroBusRepository;
import com.zalroria.smbus.core.microbus.interfaces.IRealTimeBusRepository;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RealTimeBusOrderRepository implements BusinessProperty, IRealTimeBusRepository {

    private static RealTimeBusOrderRepository INSTANCES = new RealTimeBusOrderRepository();
    private ScheduleCallRealTimeApi callRealTimeApi;
    private IMicroBusRepository microBusRepository;

    public static RealTimeBusOrderRepository getInstance() {
        if (INSTANCES == null) {
            synchronized (RealTimeBusOrderRepository.class) {
                if (INSTANCES == null) {
                    INSTANCES = new RealTimeBusOrderRepository();
                }
            }
        }
        return INSTANCES;
    }

    private RealTimeBusOrderRepository() {
        this.callRealTimeApi = new ScheduleCallRealTimeApi();
        this.microBusRepository = MicroBusRepository.getInstance();
    }

    @Override
    public Observable<MbsOrderInfoVo> callRealTimeBus(String startId, String endId, String departureTime, String passengerNum, String acceptStand, String lineId) {
        // The keys are startId, endId, departureTime, passengerNum, acceptStand and lineId.
        // ScheduleBusOrderRepository calls the same API with a different set of keys.
        Map<String, String> params = new HashMap<>();
        params.put("startId", startId);
        params.put("endId", endId);
        params.put("departureTime", departureTime);
        params.put("passengerNum", passengerNum);
        params.put("acceptStand", acceptStand);
        params.put("lineId", lineId);
        return callRealTimeApi.loadData(params);
    }

    @Override
    public String getStationName(String stationid) {
        // The lookup is synchronous, and the stationName field is read straight from the returned
        // record.
        MbsStationInfo stationInfo = microBusRepository.getStationInfoById(stationid);
        return stationInfo.stationName;
    }

    @Override
    public Observable<MbsOrderInfoVo> getOrderState(String orderId) {
        // Order state, cancel and detail all return MicroBusRepository's observables unchanged, so
        // any thread switching is decided there.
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
}
