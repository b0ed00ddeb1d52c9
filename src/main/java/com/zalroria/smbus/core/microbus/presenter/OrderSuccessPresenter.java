/*
 * Fills the order-success screen. getOrderInfoById loads an order on the main thread, passes it to
 * the view, resolves the start and end names, and builds a fee summary from the order's fields.
 * Names come from the order itself when present; otherwise they come from synchronous place or
 * station lookups through the shared MicroBusRepository. getLineInfoById reads line data
 * synchronously from OrderSuccessRepository, and network errors on the order query go to the base
 * onFailed handler.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IOrderSuccessContrast;
import com.zalroria.smbus.core.microbus.interfaces.IOrderSuccessRepository;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.smbus.core.microbus.repository.OrderSuccessRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class OrderSuccessPresenter extends BusBasePresenter<IOrderSuccessContrast.View> implements IOrderSuccessContrast.Presenter {

    private IOrderSuccessRepository orderRepository;
    private final MicroBusRepository microBusRepository;

    public OrderSuccessPresenter(IOrderSuccessContrast.View view) {
        super(view);
        orderRepository = OrderSuccessRepository.getInstance();
        microBusRepository = MicroBusRepository.getInstance();
    }

    @Override
    public void getLineInfoById(int lineId) {
        // Synchronous: the repository's value is passed straight to the view without any check.
        view.setLineInfoById(orderRepository.getLineInfoById(lineId));
    }

    /**
     * 查询站点名称
     *
     * @param id 站点id
     */
    public void getStartStationInfoById(String id) {
        MbsStationInfo stationInfo = microBusRepository.getStationInfoById(id);
        // An unknown id leaves the view's start name unchanged rather than clearing it.
        if (null != stationInfo) {
            view.setStartStationInfo(stationInfo.stationName);
        }
    }

    /**
     * 查询站点名称
     *
     * @param id 站点id
     */
    public void getEndStationInfoById(String id) {
        MbsStationInfo stationInfo = microBusRepository.getStationInfoById(id);
        // An unknown id leaves the view's end name unchanged.
        if (null != stationInfo) {
            view.setEndStationInfo(stationInfo.stationName);
        }
    }

    /**
     * 查询起点站点名称
     *
     * @param id
     */
    public void getStartPlaceInfoById(String id) {
        PlaceInfoVo placeInfoVo = microBusRepository.getPlaceInfoById(id);
        // A missing place leaves the start name unchanged, so an earlier value stays.
        if (null != placeInfoVo) {
            view.setStartStationInfo(placeInfoVo.name);
        }
    }

    /**
     * 查询终点点站点名称
     *
     * @param id
     */
    public void getEndPlaceInfoById(String id) {
        PlaceInfoVo placeInfoVo = microBusRepository.getPlaceInfoById(id);
        // A missing place leaves the end name unchanged.
        if (null != placeInfoVo) {
            view.setEndStationInfo(placeInfoVo.name);
        }
    }

    @Override
    public void getOrderInfoById(String orderId) {
        microBusRepository.getOrderInfoById(orderId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MbsOrderInfoVo>() {
            @Override
            public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {

                view.setMbsOrderInfoVo(mbsOrderInfoVo);
                // Names are chosen by priority: both station names, then both place names, then a
                // place lookup when both station ids are 0, else a station lookup. Each pair is
                // set together, so if only one name of a pair is present, the next rule is used.
                // For example, with only startStationName set, both place names empty,
                // startStationId 4 and endStationId 9, the code looks up stations "4" and "9".
                if (!StringUtils.isEmpty(mbsOrderInfoVo.startStationName) && !StringUtils.isEmpty(mbsOrderInfoVo.endStationName)){
                    view.setStartStationInfo(mbsOrderInfoVo.startStationName);
                    view.setEndStationInfo(mbsOrderInfoVo.endStationName);
                }else if (!StringUtils.isEmpty(mbsOrderInfoVo.startPlaceName) && !StringUtils.isEmpty(mbsOrderInfoVo.endPlaceName)){
                    view.setStartStationInfo(mbsOrderInfoVo.startPlaceName);
                    view.setEndStationInfo(mbsOrderInfoVo.endPlaceName);
                }else if (mbsOrderInfoVo.startStationId == 0 && mbsOrderInfoVo.endStationId == 0){
                    // Concatenating with "" turns the numeric ids into the String keys the lookups
                    // take.
                    getStartPlaceInfoById(mbsOrderInfoVo.startPlaceId + "");
                    getEndPlaceInfoById(mbsOrderInfoVo.endPlaceId + "");
                }else {
                    getStartStationInfoById(mbsOrderInfoVo.startStationId + "");
                    getEndStationInfoById(mbsOrderInfoVo.endStationId + "");
                }

                // The fee summary copies ticket counts, prices, payable and paid amounts, the
                // preference amount and the coupon fields from the order. isFromOrder is always
                // true on this path.
                MbsOrderFeeVo feeVo = new MbsOrderFeeVo();
                feeVo.ticketNum = mbsOrderInfoVo.ticketNum;
                feeVo.standyTicketNum = mbsOrderInfoVo.standyTicketNum;
                feeVo.ticketPrice = mbsOrderInfoVo.ticketPrice;
                feeVo.standTicketPrice = mbsOrderInfoVo.standTicketPrice;
                feeVo.amountPayable = mbsOrderInfoVo.amountPayable;
                feeVo.amount = mbsOrderInfoVo.amount;
                feeVo.amountPreference = mbsOrderInfoVo.amountPreference;
                feeVo.couponName = mbsOrderInfoVo.couponName;
                feeVo.couponNum = mbsOrderInfoVo.couponNum;
                feeVo.couponSaving = mbsOrderInfoVo.couponSaving;
                feeVo.isFromOrder = true;
                view.setFeeInfo(feeVo);
            }
        }, onFailed, onCompleted, disposable);
    }
}
