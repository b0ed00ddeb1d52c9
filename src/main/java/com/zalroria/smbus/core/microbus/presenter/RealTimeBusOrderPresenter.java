/*
 * Runs the real-time bus order screen. Each view request goes to the shared repository singleton,
 * and each successful result is pushed back through view callbacks. Submitting an order stores it
 * on the view, forces the status to waiting and starts the view's order interval. Polling the
 * order state also sends bus positions to the map, with the last point of one poll carried into
 * the next through firstPosition. Errors, completion and subscription tracking are handed to the
 * base presenter's onFailed, onCompleted and disposable.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.amap.api.maps.model.LatLng;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.microbus.entity.MbsBusInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsGpsVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IRealTimeBusOrderContrast;
import com.zalroria.smbus.core.microbus.interfaces.IRealTimeBusRepository;
import com.zalroria.smbus.core.microbus.repository.RealTimeBusOrderRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RealTimeBusOrderPresenter extends BusBasePresenter<IRealTimeBusOrderContrast.View>
        implements IRealTimeBusOrderContrast.Presenter {
    private IRealTimeBusRepository orderRepository;
    /**
     * Assigned only in getOrderState and never reset, so it stays null until the first poll that
     * returns positions, then keeps the last point for as long as this presenter lives.
     */
    private LatLng firstPosition;//上一次的位置，用于计算两个点的方向

    public RealTimeBusOrderPresenter(IRealTimeBusOrderContrast.View view) {
        super(view);
        // The repository is a process-wide singleton, so every presenter instance talks to the
        // same object.
        this.orderRepository = RealTimeBusOrderRepository.getInstance();
    }

    @Override
    public void saveRealTimeBusOrder(String startId, String endId, String departureTime, String passengerNum, String acceptStand, String lineId) {
        orderRepository.callRealTimeBus(startId, endId, departureTime, passengerNum, acceptStand, lineId).subscribe(new Consumer<MbsOrderInfoVo>() {
            @Override
            public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                view.setMbsOrderInfoVo(mbsOrderInfoVo);
                // The status is set to WAITING directly rather than read from the response, so the
                // view shows waiting even if the server returned another state.
                view.updateScheduleBusOrderStatus(OrderStateEnum.WAITING.state());
                view.createOrderInterval();
                view.toast("提交订单成功");
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void getStartStationNameById(String stationId) {
        // Unlike the order calls, the station name lookup is synchronous and runs on the calling
        // thread.
        view.setStartStationName(orderRepository.getStationName(stationId));
    }

    @Override
    public void getEndStationNameById(String stationId) {
        view.setEndStationName(orderRepository.getStationName(stationId));
    }

    @Override
    public void getOrderState(String orderId) {
        orderRepository.getOrderState(orderId).subscribe(new Consumer<MbsOrderInfoVo>() {
            @Override
            public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                view.setMbsOrderInfoVo(mbsOrderInfoVo);
                view.updateScheduleBusOrderStatus(mbsOrderInfoVo.status);
                List<MbsBusInfoVo> busPositions = mbsOrderInfoVo.busPosition;
                // With no positions the method returns before showBus and before touching
                // firstPosition, so the next poll still starts from the older point.
                if (busPositions == null || busPositions.size() < 1)
                    return;
                ArrayList<LatLng> latLngList = new ArrayList<>();
                // Example: if the previous poll ended at P and this one returns A and B, the view
                // gets [P, A, B] and firstPosition becomes B.
                if (firstPosition != null)
                    latLngList.add(firstPosition);
                for (MbsBusInfoVo busInfoVo : busPositions) {
                    MbsGpsVo mbsGpsVo = busInfoVo.busLocation;
                    latLngList.add(new LatLng(mbsGpsVo.lat, mbsGpsVo.lng));
                }
                view.showBus(mbsOrderInfoVo.busDesc, latLngList);
                // The list always has at least one element here, because busPositions was checked
                // to be non-empty.
                firstPosition = latLngList.get(latLngList.size() - 1);
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void cancelOrder(String orderId) {
        orderRepository.cancelOrder(orderId).subscribe(new Consumer<MbsOrderInfoVo>() {
            @Override
            public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                // Cancelling only refreshes the status and does not replace the order object held
                // by the view.
                view.updateScheduleBusOrderStatus(mbsOrderInfoVo.status);
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void getOrderInfoById(String orderId) {
        orderRepository.getOrderInfoById(orderId).subscribe(new Consumer<MbsOrderInfoVo>() {
            @Override
            public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                view.setMbsOrderInfoVo(mbsOrderInfoVo);
                view.updateScheduleBusOrderStatus(mbsOrderInfoVo.status);
                // This path shows plate, bus number and seats but no bus positions, so
                // firstPosition is left unchanged.
                view.showVehiclePlate(mbsOrderInfoVo.busDesc, mbsOrderInfoVo.busNo, mbsOrderInfoVo.seatNoes);

            }
        }, onFailed, onCompleted, disposable);
    }
}
