/*
 * Drives the bus ordering screen. It places an order in one of three ways (real-time call,
 * timetable booking, group call), polls the order state, fetches the full order detail, looks up
 * station or place info, quotes fares, and turns failures into view actions. A successful order
 * sets lastStatus to WAITING and asks the view to start its order interval. Each poll can trigger
 * a detail fetch, and each detail fetch restarts that interval. The detail fetch saves the cancel
 * deadline and late-fee values, which later polls copy into their responses. lastStatus,
 * lastBusNo, lastPosition and needRefreshLine carry state from one response to the next.
 */
package com.zalroria.smbus.core.microbus.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsServerExceptionEnum;
import com.zalroria.smbus.core.constant.OrderStateDialogEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.microbus.entity.MBSPathPositionVo;
import com.zalroria.smbus.core.microbus.entity.MbsBusInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsGpsVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IScheduleBusOrderContrast;
import com.zalroria.smbus.core.microbus.interfaces.IScheduleBusOrderRepository;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.smbus.core.microbus.repository.ScheduleBusOrderRepository;
import com.zalroria.smbus.utils.SigningUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The view, TAG, onCompleted, disposable and the onFailed consumer passed to subscribe all come
 * from BusBasePresenter.
 */
public class ScheduleBusOrderPresenter extends BusBasePresenter<IScheduleBusOrderContrast.View> implements IScheduleBusOrderContrast.Presenter {

    /**
     * Last converted map position of each bus, keyed by busNo. The next poll draws a segment from
     * this point to the new one. Nothing here ever removes an entry.
     */
    Map<String, LatLng> lastPosition = new HashMap<>();

    private IScheduleBusOrderRepository orderRepository;
    private MicroBusRepository microBusRepository;
    /**
     * Set to true once an order detail arrives with at least one ticket. Nothing here sets it back
     * to false.
     */
    private boolean hasOrderInfo = false;
    /**
     * Cancel deadline taken from the last order detail. Zero means the cancel button is always
     * enabled. getOrderState copies it into every poll response.
     */
    private long cancelableTime = 0;
    /**
     * Late-fee amount and count from the last order detail, copied into each poll response in the
     * same way as cancelableTime.
     */
    private long lateFeeAmount = 0;
    private int lateFeeNum = 0;
    /**
     * Starts as DEFAULT. Order creation, each poll and each detail fetch update it. It decides
     * whether station info is reloaded and whether a poll triggers a detail fetch.
     */
    private OrderStateEnum lastStatus = OrderStateEnum.DEFAULT;
    List<LatLonPoint> passPointList = new ArrayList<>();
    boolean hasPassStartStation = false;//是否通过了 路程起点站

    /**
     * Converted position of the last bus drawn during a poll. In getOrderState a local MbsGpsVo
     * has the same name, so the field is written through ScheduleBusOrderPresenter.this.
     */
    private LatLonPoint tempBusLatLng = null;

    /**
     * True until the first non-empty route is drawn. Every later initPolylineData call receives
     * false.
     */
    private boolean needRefreshLine = true;
    /**
     * Starts empty, so the first poll that reports a non-empty busNo differs from it and triggers
     * a detail fetch. Example: "" compared with "B12" gives a fetch, and lastBusNo becomes "B12".
     */
    private String lastBusNo = "";
    /**
     * One converter is shared by the poll and detail paths. Each use sets the input with coord()
     * and then reads convert(), so the two calls must stay paired.
     */
    private CoordinateConverter coordinateConverter;

    /**
     * Configures the converter once, with the application context and GPS as the source type. Both
     * repositories are obtained through getInstance().
     */
    public ScheduleBusOrderPresenter(IScheduleBusOrderContrast.View mView) {
        super(mView);
        coordinateConverter = new CoordinateConverter(BusApplication.getContext());
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        orderRepository = ScheduleBusOrderRepository.getInstance();
        microBusRepository = MicroBusRepository.getInstance();
    }

    /**
     * Sends a non-empty trip list to the view. A null or empty list gives only a toast. On error
     * the commit button is re-enabled before the shared failure handling, so the user can retry.
     */
    @Override
    public void getBookableList(String startPlaceId, String endPlaceId, String departureTime, String passengerNum) {
        orderRepository.getBookableList(startPlaceId, endPlaceId, departureTime, passengerNum)
                .subscribe(busTripInfoEntities -> {
                    if (busTripInfoEntities != null && busTripInfoEntities.size() >= 1) {
                        view.toast("获取可预订线路成功");
                        view.setBookableList(busTripInfoEntities);
                    } else {
                        view.toast("没有可预约班次");
                    }

                }, e -> {
                    Log.e(TAG, "getBookableList: fail:" + e.getMessage());
                    view.onCommitBtnEnable(true);
                    this.onFailed(e);
                });
    }

    /**
     * Places a real-time call order. The breathing animation is shown only if the returned status
     * is WAITING. The view is then told WAITING whatever the response carries, and the order
     * interval is started.
     */
    @Override
    public void saveRealTimeBusOrder(String startPlaceId, String endPlaceId, String departureTime, String
            passengerNum, String acceptStand, String lineId, String callType) {
        orderRepository.callRealTimeBus(startPlaceId, endPlaceId, departureTime, passengerNum,
                acceptStand, lineId, callType).subscribe(new Consumer<MbsOrderInfoVo>() {
            @Override
            public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                if (OrderStateEnum.fromStatus(mbsOrderInfoVo.status) == OrderStateEnum.WAITING && mbsOrderInfoVo != null) {
                    view.showBreathAnim(mbsOrderInfoVo);
                }
                view.setMbsOrderStatusInfoVo(mbsOrderInfoVo);
                view.updateScheduleBusOrderStatus(OrderStateEnum.WAITING.state());
                view.createOrderInterval();
                // With lastStatus at WAITING, the first poll reloads station info only if the
                // server status has already moved past WAITING.
                lastStatus = OrderStateEnum.WAITING;
            }
        }, e -> {
            view.onCommitBtnEnable(true);
            this.onFailed(e);
        }, this.onCompleted, this.disposable);
    }

    /**
     * Books a timetabled trip. It handles success and failure the same way as
     * saveRealTimeBusOrder, and additionally sends the schedule sequence number and the line's
     * first and last station names.
     */
    @Override
    public void bookBuses(String startPlaceId, String endPlaceId, String departureTime, String
            passengerNum, String acceptStand, String scheduleSeqNo, String lineId, String lineFirstStationName, String lineLastStationName) {
        orderRepository.bookBuses(startPlaceId, endPlaceId, departureTime, passengerNum,
                acceptStand, scheduleSeqNo, lineId, lineFirstStationName, lineLastStationName)
                .subscribe(new Consumer<MbsOrderInfoVo>() {
                    @Override
                    public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                        if (OrderStateEnum.fromStatus(mbsOrderInfoVo.status) == OrderStateEnum.WAITING && mbsOrderInfoVo != null) {
                            view.showBreathAnim(mbsOrderInfoVo);
                        }
                        view.setMbsOrderStatusInfoVo(mbsOrderInfoVo);
                        view.updateScheduleBusOrderStatus(OrderStateEnum.WAITING.state());
                        lastStatus = OrderStateEnum.WAITING;
                        view.createOrderInterval();
                    }
                }, e -> {
                    view.onCommitBtnEnable(true);
                    this.onFailed(e);
                }, this.onCompleted, this.disposable);
    }

    /**
     * Places a group order for busNum buses. On success the view status is forced to WAITING,
     * lastStatus is set to match and the order interval is started.
     */
    @Override
    public void groupCall(String startId, String endId, String departureTime,
                          String busNum, String lineId) {
        orderRepository.groupCall(startId, endId, departureTime, busNum, lineId)
                .subscribe(new Consumer<MbsOrderInfoVo>() {
                    @Override
                    public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                        if (OrderStateEnum.fromStatus(mbsOrderInfoVo.status) == OrderStateEnum.WAITING && mbsOrderInfoVo != null) {
                            view.showBreathAnim(mbsOrderInfoVo);
                        }
                        view.setMbsOrderStatusInfoVo(mbsOrderInfoVo);
                        view.updateScheduleBusOrderStatus(OrderStateEnum.WAITING.state());
                        lastStatus = OrderStateEnum.WAITING;
                        view.createOrderInterval();
                    }
                }, e -> {
                    view.onCommitBtnEnable(true);
                    this.onFailed(e);
                }, this.onCompleted, this.disposable);
    }

    /**
     * Waits one second, then runs getOrderInfoById on the main thread.
     */
    private void delayGetOrderInfo(String orderId) { //延时一秒，重新得到订单信息。
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getOrderInfoById(orderId);
                    }
                });
    }

    /**
     * Synchronous station lookup from the repository. A null result leaves the view's start
     * station unchanged.
     */
    @Override
    public void getStartStationInfoById(String stationId) {
        MbsStationInfo mbsStationInfo = orderRepository.getStationInfo(stationId);
        if (mbsStationInfo != null) {
            view.setStartStationInfo(mbsStationInfo);
        }
    }

    @Override
    public void getEndStationInfoById(String stationId) {
        MbsStationInfo mbsStationInfo = orderRepository.getStationInfo(stationId);
        if (mbsStationInfo != null) {
            view.setEndStationInfo(mbsStationInfo);
        }
    }

    /**
     * Used when an order carries no station ids. It builds an MbsStationInfo from the place, and
     * the placeId fills both placeId and stationId so the view still gets an id.
     */
    @Override
    public void getStartPlaceInfoById(String placeId) {
        PlaceInfoVo placeInfoVo = microBusRepository.getPlaceInfoById(placeId);
        if (placeInfoVo != null) {
            MbsStationInfo mbsStationInfo = new MbsStationInfo();
            mbsStationInfo.placeId = placeInfoVo.placeId;
            mbsStationInfo.stationId = placeInfoVo.placeId;
            mbsStationInfo.stationName = placeInfoVo.name;
            mbsStationInfo.lat = placeInfoVo.lat;
            mbsStationInfo.lng = placeInfoVo.lng;
            mbsStationInfo.amapLat = placeInfoVo.amapLat;
            mbsStationInfo.amapLng = placeInfoVo.amapLng;
            mbsStationInfo.stationIds = placeInfoVo.stationIds;
            view.setStartStationInfo(mbsStationInfo);
        }
    }

    /**
     * The end-side counterpart of getStartPlaceInfoById. It copies the same fields and passes the
     * result to setEndStationInfo.
     */
    @Override
    public void getEndPlaceInfoById(String placeId) {
        PlaceInfoVo placeInfoVo = microBusRepository.getPlaceInfoById(placeId);
        if (placeInfoVo != null) {
            MbsStationInfo mbsStationInfo = new MbsStationInfo();
            mbsStationInfo.placeId = placeInfoVo.placeId;
            mbsStationInfo.stationId = placeInfoVo.placeId;
            mbsStationInfo.stationName = placeInfoVo.name;
            mbsStationInfo.lat = placeInfoVo.lat;
            mbsStationInfo.lng = placeInfoVo.lng;
            mbsStationInfo.amapLat = placeInfoVo.amapLat;
            mbsStationInfo.amapLng = placeInfoVo.amapLng;
            mbsStationInfo.stationIds = placeInfoVo.stationIds;
            view.setEndStationInfo(mbsStationInfo);
        }
    }

    /**
     * Handles one poll of the order state on the main thread. The cancel and late-fee fields in
     * the response are overwritten with the values saved from the last detail fetch. The response
     * then goes to the view before any station, cancel-button or bus-marker handling.
     */
    @Override
    public void getOrderState(String orderId) {
        orderRepository.getOrderState(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MbsOrderInfoVo>() {
                    @Override
                    public void accept(MbsOrderInfoVo mbsOrderStatusInfoVo) throws Exception {
                        mbsOrderStatusInfoVo.cancelableTime = cancelableTime;
                        mbsOrderStatusInfoVo.lateFeeAmount = lateFeeAmount;
                        mbsOrderStatusInfoVo.lateFeeNum = lateFeeNum;
                        view.setMbsOrderStatusInfoVo(mbsOrderStatusInfoVo);
                        view.updateScheduleBusOrderStatus(mbsOrderStatusInfoVo.status);

                        OrderStateEnum ose = OrderStateEnum.fromStatus(mbsOrderStatusInfoVo.status);
                        // Markers are cleared and endpoints reloaded only when the status has
                        // changed and the previous status is not SUCCEED, ON_ONES_WAY, ABOARD or
                        // VOIDED. Example: WAITING to SUCCEED reloads. After that, SUCCEED to
                        // ABOARD does not.
                        if (lastStatus != ose && lastStatus != OrderStateEnum.SUCCEED && lastStatus != OrderStateEnum.ON_ONES_WAY &&
                                lastStatus != OrderStateEnum.ABOARD && lastStatus != OrderStateEnum.VOIDED) {
                            view.clearMarkerOnMap();
                            // Places are used only when both station ids are zero. If just one of
                            // them is zero, the station lookups are still used.
                            if (mbsOrderStatusInfoVo.startStationId == 0 && mbsOrderStatusInfoVo.endStationId == 0) {
                                getStartPlaceInfoById(mbsOrderStatusInfoVo.startPlaceId + "");
                                getEndPlaceInfoById(mbsOrderStatusInfoVo.endPlaceId + "");
                            } else {
                                getStartStationInfoById(mbsOrderStatusInfoVo.startStationId + "");//根据startStationId得到起点站
                                getEndStationInfoById(mbsOrderStatusInfoVo.endStationId + "");
                            }

                        }
                        view.showNotice(mbsOrderStatusInfoVo);
                        // The cancel button stays enabled while more than 1000 remains before
                        // cancelableTime, measured against SigningUtils.getRealServiceTs().
                        // Example: a deadline of now + 1500 enables it, and now + 800 disables it.
                        if (cancelableTime == 0) {
                            view.setCancelBtn(true);
                        } else {
                            view.setCancelBtn(cancelableTime - SigningUtils.getRealServiceTs() > 1000);
                        }
                        // The breathing animation belongs only to the WAITING state. Any other
                        // status hides it.
                        if (OrderStateEnum.fromStatus(mbsOrderStatusInfoVo.status) != OrderStateEnum.WAITING) {
                            view.hideBreathAnim();
                        }
                        // lastStatus is updated on every poll, whether or not the response has
                        // bus positions.
                        List<MbsBusInfoVo> busPositionList = mbsOrderStatusInfoVo.busPosition;
                        if (busPositionList != null && busPositionList.size() >= 1) {
                            // Null bus entries and buses without a location are skipped. A bus
                            // seen for the first time gets a single-point list. After that it gets
                            // a two-point segment running from its previous position to the new
                            // one.
                            for (MbsBusInfoVo busInfoVo : busPositionList) {
                                ArrayList<LatLng> latLngs = new ArrayList<>();
                                if (busInfoVo == null) {
                                    continue;
                                }

                                MbsGpsVo tempBusLatLng = busInfoVo.busLocation;
                                if (tempBusLatLng != null) {
                                    if (lastPosition.get(busInfoVo.busNo) != null) {
                                        latLngs.add(lastPosition.get(busInfoVo.busNo));
                                    }
                                    // The bus location arrives as GPS coordinates and is converted
                                    // before it is drawn or stored in lastPosition.
                                    coordinateConverter.coord(new LatLng(tempBusLatLng.lat, tempBusLatLng.lng));
                                    LatLng convertgps = coordinateConverter.convert();

                                    latLngs.add(new LatLng(convertgps.latitude, convertgps.longitude));

                                    if (latLngs.size() > 0) {
                                        ScheduleBusOrderPresenter.this.tempBusLatLng = new LatLonPoint(convertgps.latitude, convertgps.longitude);
                                        view.showBus(busInfoVo.busNo, latLngs);
                                        lastPosition.put(busInfoVo.busNo, new LatLng(convertgps.latitude, convertgps.longitude));
                                    }
                                }
                            }
                            // A status change or a new bus number triggers a full order fetch. A
                            // null busNo is compared like any other value, so it triggers the fetch
                            // only when it differs from the last one. A poll without bus positions
                            // (FAIL, CANCELED, VOIDED) fetches nothing: the detail response calls
                            // createOrderInterval, which would restart the polling the screen stopped.
                            if (lastStatus != OrderStateEnum.fromStatus(mbsOrderStatusInfoVo.status) || !TextUtils.equals(lastBusNo, mbsOrderStatusInfoVo.busNo)) {
                                // The detail fetch starts before lastBusNo is updated. The check
                                // is inside the bus-position branch, so a poll without positions
                                // updates neither lastBusNo nor the fetch.
                                getOrderInfoById(orderId);
                                lastBusNo = mbsOrderStatusInfoVo.busNo;
                            }
                        }
                        lastStatus = ose;
                    }
                }, e -> this.onFailed(e), this.onCompleted, this.disposable);
    }

    /**
     * The status of the returned object is forced to CANCELED before it reaches the view. A
     * failure re-enables the commit button and then goes through onFailed.
     */
    @Override
    public void cancelOrder(String orderId) {
        orderRepository.cancelOrder(orderId).subscribe(new Consumer<MbsOrderInfoVo>() {
            @Override
            public void accept(MbsOrderInfoVo mbsOrderStatusInfoVo) throws Exception {
                mbsOrderStatusInfoVo.status = OrderStateEnum.CANCELED.state();
                view.onCancel(mbsOrderStatusInfoVo);
            }
        }, e -> {
            view.onCommitBtnEnable(true);
            this.onFailed(e);
        }, this.onCompleted, this.disposable);
    }

    /**
     * Loads the full order detail. On success it restarts the view's order interval and refreshes
     * the animation, endpoints, fees and cancel state. It also updates the vehicle plate, order
     * info, notice, voucher and route line. Errors go to the base presenter's onFailed consumer.
     */
    @Override
    public void getOrderInfoById(String orderId) {
        microBusRepository.getOrderInfoById(orderId)
                .subscribe(new Consumer<MbsOrderInfoVo>() {
                    @Override
                    public void accept(MbsOrderInfoVo orderInfoBean) throws Exception {
                        view.createOrderInterval();
                        if (OrderStateEnum.fromStatus(orderInfoBean.status) == OrderStateEnum.WAITING) {
                            view.showBreathAnim(orderInfoBean);
                        } else {
                            view.hideBreathAnim();
                        }

                        //当订单状态不一样的时候，再请求起点站和终点站信息
                        OrderStateEnum ose = OrderStateEnum.fromStatus(orderInfoBean.status);
                        // Same reload rule as in getOrderState, except that existing markers are
                        // not cleared here.
                        if (lastStatus != ose && lastStatus != OrderStateEnum.SUCCEED && lastStatus != OrderStateEnum.ON_ONES_WAY &&
                                lastStatus != OrderStateEnum.ABOARD && lastStatus != OrderStateEnum.VOIDED) {
                            if (orderInfoBean.startStationId == 0 && orderInfoBean.endStationId == 0) {
                                getStartPlaceInfoById(orderInfoBean.startPlaceId + "");
                                getEndPlaceInfoById(orderInfoBean.endPlaceId + "");
                            } else {
                                getStartStationInfoById(orderInfoBean.startStationId + "");//根据startStationId得到起点站
                                getEndStationInfoById(orderInfoBean.endStationId + "");
                            }
                        }
                        // Set after the reload check, so the check compares against the status
                        // seen before this response.
                        lastStatus = ose;

                        // Fee details are rebuilt from the order, and isFromOrder marks them as
                        // coming from a placed order. queryFeeByZone sets the flag to false.
                        MbsOrderFeeVo feeVo = new MbsOrderFeeVo();
                        feeVo.ticketNum = orderInfoBean.ticketNum;
                        feeVo.standyTicketNum = orderInfoBean.standyTicketNum;
                        feeVo.ticketPrice = orderInfoBean.ticketPrice;
                        feeVo.standTicketPrice = orderInfoBean.standTicketPrice;
                        feeVo.amountPayable = orderInfoBean.amountPayable;
                        feeVo.amount = orderInfoBean.amount;
                        feeVo.amountPreference = orderInfoBean.amountPreference;
                        feeVo.couponName = orderInfoBean.couponName;
                        feeVo.couponNum = orderInfoBean.couponNum;
                        feeVo.couponSaving = orderInfoBean.couponSaving;
                        feeVo.isFromOrder = true;
                        view.setFeeInfo(feeVo);


                        if (orderInfoBean != null && orderInfoBean.ticketList != null && orderInfoBean.ticketList.size() > 0) { //当ticket有数据的时候。
                            hasOrderInfo = true;
                        }

                        // Saved here so that getOrderState can copy these values into the
                        // following poll responses.
                        cancelableTime = orderInfoBean.cancelableTime;
                        lateFeeAmount = orderInfoBean.lateFeeAmount;
                        lateFeeNum = orderInfoBean.lateFeeNum;
                        if (cancelableTime == 0) {
                            view.setCancelBtn(true);
                        } else {
                            view.setCancelBtn(cancelableTime - SigningUtils.getRealServiceTs() > 1000);
                        }
                        // A group order with more than one ticket shows the ticket count and
                        // ticketNum * 13 instead of the bus description and number. For example, 3
                        // tickets give "3" and "39". A group order without a ticketList is
                        // treated like one with a single ticket.
                        if (MbsBizTypeEnum.GROUP == MbsBizTypeEnum.fromInt(orderInfoBean.serviceType) && orderInfoBean.ticketList != null && orderInfoBean.ticketList.size() > 1) {
                            view.showVehiclePlate(orderInfoBean.ticketNum + "", orderInfoBean.ticketNum * 13 + "", orderInfoBean.seatNoes);
                        } else if (MbsBizTypeEnum.GROUP == MbsBizTypeEnum.fromInt(orderInfoBean.serviceType) && (orderInfoBean.ticketList == null || orderInfoBean.ticketList.size() <= 1)) {
                            view.showVehiclePlate(orderInfoBean.busDesc, orderInfoBean.busNo, orderInfoBean.seatNoes);
                        } else {
                            view.showVehiclePlate(orderInfoBean.busDesc, orderInfoBean.busNo, orderInfoBean.seatNoes);
                        }
                        view.setMbsOrderInfoVo(orderInfoBean);
                        view.updateScheduleBusOrderStatus(orderInfoBean.status);
                        view.setCommitBtnContent(orderInfoBean.amountPayable);
                        view.showNotice(orderInfoBean);
                        view.showVoucherInfo(orderInfoBean.presentCouponNum, orderInfoBean.presentCouponName, true);

                        //将路径点转换为高德坐标并画线
                        List<MBSPathPositionVo> pathPosition = orderInfoBean.pathPosition;
                        List<MbsGpsVo> pathVos = new ArrayList<>();
                        // A null path counts as size 0. A null or empty path leaves
                        // needRefreshLine unchanged, so the first non-empty route later still gets
                        // a full refresh.
                        int size = pathPosition == null ? 0 : pathPosition.size();
                        if (pathPosition != null && size > 0) {
                            for (MBSPathPositionVo pathPositionVo : pathPosition) {

                                coordinateConverter.coord(new LatLng(pathPositionVo.lat, pathPositionVo.lng));
                                LatLng posNow = coordinateConverter.convert();
                                MbsGpsVo vo = new MbsGpsVo();
                                vo.amapLat = posNow.latitude;
                                vo.amapLng = posNow.longitude;
                                pathVos.add(vo);
                            }
                            // Each path point is converted from GPS before drawing. Only the first
                            // non-empty route passes true.
                            view.initPolylineData(pathVos, needRefreshLine);
                            needRefreshLine = false;
                        }
                    }

                }, this.onFailed, this.onCompleted, this.disposable);
    }

    /**
     * Synchronous line lookup. The result is passed to the view as it is, even when it is null.
     */
    @Override
    public void getLineInfoById(int lineId) {
        view.setLineInfoById(orderRepository.getLineInfoById(lineId));
    }

    /**
     * Station ids are parsed with Integer.parseInt before any request. A non-numeric id throws
     * NumberFormatException to the caller instead of reaching onFailed.
     */
    @Override
    public void queryFee(String startStationId, String endStationId, int passengerNum, int bizType) {
        int startId = Integer.parseInt(startStationId);
        int endId = Integer.parseInt(endStationId);
        orderRepository.queryFee(startId, endId, passengerNum, bizType)
                .subscribe(new Consumer<MbsOrderFeeVo>() {
                    @Override
                    public void accept(MbsOrderFeeVo feeVo) throws Exception {
                        view.setCommitBtnContent(feeVo.amountPayable);
                        view.setFeeInfo(feeVo);
                    }

                }, (e) -> {
                    this.onFailed(e);
                }, this.onCompleted, this.disposable);
    }

    /**
     * Zone-based quote. The commit button gets the amount first. The result is then marked with
     * passengerNum as ticketNum and isFromOrder false before the fee view gets it.
     */
    @Override
    public void queryFeeByZone(int zoneId, int serviceType, int passengerNum) {
        orderRepository.queryFeeByZone(zoneId, serviceType, passengerNum)
                .subscribe(new Consumer<MbsOrderFeeVo>() {
                    @Override
                    public void accept(MbsOrderFeeVo mbsOrderFeeVo) throws Exception {
                        view.setCommitBtnContent(mbsOrderFeeVo.amountPayable);
                        mbsOrderFeeVo.ticketNum = passengerNum;
                        mbsOrderFeeVo.isFromOrder = false;
                        view.setFeeInfo(mbsOrderFeeVo);
                    }
                }, (e) -> {
                    this.onFailed(e);
                }, this.onCompleted, this.disposable);
    }

    /**
     * Every call logs the error and tells the view loading is over. A socket timeout, connect
     * failure or TimeoutException is wrapped in a RetrofitException of type TYPE_CONNECT_TIMEOUT
     * and passed back through onFailed. That second pass logs again and takes the
     * RetrofitException branch. Any other non-Retrofit error gets no message shown.
     */
    @Override
    public void onFailed(Throwable e) {
        Log.e(TAG, "failedException: " + e.getMessage());
        view.loaded();
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof TimeoutException) {
            this.onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "", ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));
        } else if (e instanceof RetrofitException) {
            // Server codes are compared as strings, the numeric code converted with String.valueOf
            // against errorCode, and the first match wins. An errorCode of null matches nothing
            // and falls through to the final toast.
            if (String.valueOf(MbsServerExceptionEnum.MBS_ORDER_WAS_FAILED.errorCode()).equals(((RetrofitException) e).errorCode)) {
                // A failed order and a server-side cancel each get their own view callback. The
                // next four codes show the exception message in a DEFAULT dialog.
                view.onOrderFail(e);
            } else if (String.valueOf(MbsServerExceptionEnum.MBS_ORDER_WAS_CANCELED.errorCode()).equals(((RetrofitException) e).errorCode)) {
                view.onServerCancel();
            } else if (String.valueOf(MbsServerExceptionEnum.MBS_ORDER_CANCEL_FAILED.errorCode()).equals(((RetrofitException) e).errorCode)) {
                view.showDialog(e.getMessage(), OrderStateDialogEnum.DEFAULT);
            } else if (String.valueOf(MbsServerExceptionEnum.MBS_LINE_HAS_NOT_PRICED.errorCode()).equals(((RetrofitException) e).errorCode)) {
                view.showDialog(e.getMessage(), OrderStateDialogEnum.DEFAULT);
            } else if (String.valueOf(MbsServerExceptionEnum.MBS_ORDER_NO_EXIST.errorCode()).equals(((RetrofitException) e).errorCode)) {
                view.showDialog(e.getMessage(), OrderStateDialogEnum.DEFAULT);
            } else if (String.valueOf(MbsServerExceptionEnum.MBS_API_ERROR.errorCode()).equals(((RetrofitException) e).errorCode)) {
                view.showDialog(e.getMessage(), OrderStateDialogEnum.DEFAULT);
            } else if (String.valueOf(MbsServerExceptionEnum.MBS_ACCOUNT_BALANCE_NOT_ENOUGH.errorCode()).equals(((RetrofitException) e).errorCode)) {
                // An insufficient balance shows the enum's own message, not the one the server
                // sent.
                view.toast(MbsServerExceptionEnum.MBS_ACCOUNT_BALANCE_NOT_ENOUGH.errorMsg());
            } else if (String.valueOf(BusServerError.NO_LOGIN.errorCode).equals(((RetrofitException) e).errorCode)) {
                // Besides the toast, the breathing animation is hidden when the user is not logged
                // in.
                view.toast(BusServerError.NO_LOGIN.errorMsg);
                view.hideBreathAnim();
            } else if (String.valueOf(BusServerError.NO_LOGIN.errorCode).equals(((RetrofitException) e).errorCode)) {
                view.toast(BusServerError.NO_LOGIN.errorMsg);
                view.hideBreathAnim();
            } else if (String.valueOf(BusServerError.EXIST_WAITING_PAYMENT_ORDER.errorCode).equals(((RetrofitException) e).errorCode)) {
                // A pending-payment order and a not-yet-opened service show e.getMessage(). The
                // final branch shows the errorMsg field instead.
                view.toast(e.getMessage());
            } else if (String.valueOf(BusServerError.TEMPORARILY_NO_OPENED.errorCode).equals(((RetrofitException) e).errorCode)) {
                view.toast(e.getMessage());
            } else {
                view.toast(((RetrofitException) e).errorMsg);
            }
        }
    }

}
