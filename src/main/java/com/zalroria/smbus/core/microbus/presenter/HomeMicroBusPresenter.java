/*
 * Drives the home page's bus view: most public methods start a query on one of two repositories,
 * reshape or filter the result, and hand it to the view. Zone id WORLD_HERITAGE_ZOOM_ID splits
 * data in two: the WorldHeritage and WH variants keep only that zone, while queryPendingOrder
 * keeps every other zone. Calls that register the inherited disposable observe on the Android main
 * thread, as do the three filter methods. The sync, zone, station and bookable-list queries add no
 * observeOn, so their callbacks run on whatever thread the repository emits on. Beyond the two
 * repositories, the presenter holds no mutable state between calls.
 */
package com.zalroria.smbus.core.microbus.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsSearchStationFilterTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.MbsZoneInfoVo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IHomeMicroBusContrast;
import com.zalroria.smbus.core.microbus.interfaces.IMicroBusRepository;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：微公交
 */
public class HomeMicroBusPresenter
        extends BusBasePresenter<IHomeMicroBusContrast.View>
        implements IHomeMicroBusContrast.Presenter {
    /**
     * Compared with each place, zone and order zoneId: equality keeps an item in the heritage
     * variants and drops an order in queryPendingOrder.
     */
    final int WORLD_HERITAGE_ZOOM_ID = 6;
    IMicroBusRepository microBusRepository;
    private CustomBusRepository customBusRepository;

    /**
     * Both repositories come from their getInstance accessors; the view goes to the base class,
     * which exposes it to every callback here as view.
     */
    public HomeMicroBusPresenter(IHomeMicroBusContrast.View view) {
        super(view);
        microBusRepository = MicroBusRepository.getInstance();
        customBusRepository = CustomBusRepository.getInstance();
    }

    @Override
    public void queryHomePageOrderList(int lineType) {
        // Turns the map of grouped schedules into one ScheduleInfoHomeVo per key, in the map's
        // iteration order, and hands the list to the view on the main thread; stream failures go
        // to the inherited onFailed handler.
        customBusRepository.queryHomePageOrderList(lineType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, List<ScheduleInfoVo>>>() {
                    @Override
                    public void accept(Map<String, List<ScheduleInfoVo>> scheduleMap) throws Exception {
                        List<ScheduleInfoHomeVo> homeVoList = new ArrayList<>();
                        for (Map.Entry<String, List<ScheduleInfoVo>> entry : scheduleMap.entrySet()) {
                            ScheduleInfoHomeVo homeVo = new ScheduleInfoHomeVo();
                            String title;
                            int timePeriodType = 0;
                            // key 形如 "标题-时段类型"
                            if (!StringUtils.isEmpty(entry.getKey())) {
                                // The part before the first dash becomes the title and the second
                                // part the timePeriodType: "A-2" gives title A and type 2, "A" or
                                // "A-" gives type 0 because split drops trailing empty parts, and
                                // "-2" gives an empty title. A non-numeric second part makes
                                // parseInt throw, which RxJava routes to onFailed.
                                String[] keyParts = entry.getKey().split("-");
                                title = keyParts[0];
                                if (keyParts.length >= 2 && !StringUtils.isEmpty(keyParts[1])) {
                                    timePeriodType = Integer.parseInt(keyParts[1]);
                                }
                            } else {
                                title = "";
                            }
                            homeVo.title = title;
                            homeVo.timePeriodType = timePeriodType;
                            homeVo.scheduleInfo = entry.getValue();
                            homeVoList.add(homeVo);
                        }
                        view.showCustomBusHomePageList(homeVoList);
                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void syncLineStation() {
        // Shows both the place list and the zone list from one sync result; errors are only logged
        // and leave the view unchanged.
        microBusRepository.syncLineStation()
                .subscribe(vo -> {
                    view.showStations(vo.placeList);
                    view.showZone(vo.zoneList);
                }, e -> {
                    Log.e(TAG, "syncLineStation: 获取站点失败:" + e.getMessage());
                });
    }

    @Override
    public void syncLineStationWorldHeritage() {
        // Like syncLineStation, but the map step first replaces the place and zone lists with only
        // the entries whose zoneId equals WORLD_HERITAGE_ZOOM_ID; for zones with ids 3, 6 and 6,
        // two remain. The wrapper is altered in place, not copied.
        microBusRepository.syncLineStation()
                .map(new Function<MbsLineStationWrapperVo, MbsLineStationWrapperVo>() {
                    @Override
                    public MbsLineStationWrapperVo apply(MbsLineStationWrapperVo vo) throws Exception {
                        if (vo == null) return null;
                        List<PlaceInfoVo> placeInfoListTemp = new ArrayList<>();
                        for (PlaceInfoVo placeInfoVo : vo.placeList) {
                            if (placeInfoVo.zoneId == WORLD_HERITAGE_ZOOM_ID) {
                                placeInfoListTemp.add(placeInfoVo);
                            }
                        }
                        vo.placeList = placeInfoListTemp;


                        List<MbsZoneInfoVo> zoneInfoListTemp = new ArrayList<>();
                        for (MbsZoneInfoVo mbsZoneInfoVo : vo.zoneList) {
                            if (mbsZoneInfoVo.zoneId == WORLD_HERITAGE_ZOOM_ID) {
                                zoneInfoListTemp.add(mbsZoneInfoVo);
                            }
                        }
                        vo.zoneList = zoneInfoListTemp;


                        return vo;
                    }
                })
                .subscribe(vo -> {
                    view.showStations(vo.placeList);
                    view.showZone(vo.zoneList);
                }, e -> {
                    Log.e(TAG, "syncLineStation: 获取站点失败:" + e.getMessage());
                });
    }

    /**
     * 过滤站点信息，排除掉传进来的startId 和 endId
     */
    @Override
    public void filterPlaceInfo(String startId, String endId, int zoneId) {
        // The zone goes to the repository as its decimal string (zone 6 becomes "6"). Each placeId
        // is compared as a string, so a null startId or endId matches nothing and excludes no
        // place. Errors are swallowed with no log and no view update.
        microBusRepository.filterPlace("" + zoneId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PlaceInfoVo>>() {
                    @Override
                    public void accept(List<PlaceInfoVo> placeInfoVos) throws Exception {
                        List<PlaceInfoVo> filteredPlaces = new ArrayList<>();
                        for (PlaceInfoVo v : placeInfoVos) {
                            if (!String.valueOf(v.placeId).equals(startId) && !String.valueOf(v.placeId).equals(endId)) {
                                filteredPlaces.add(v);
                            }
                        }
                        view.showStations(filteredPlaces);
                    }
                }, e -> {
                });
    }

    @Override
    public void filterLineStation(String startStationId, String endStationId, int lineId, MbsBizTypeEnum lineAttr) {
        // The view receives null from showSelectedLine when lineList is null or empty.
        microBusRepository.filterLineStation2(startStationId, endStationId, lineId, lineAttr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MbsLineStationWrapperVo>() {
                    @Override
                    public void accept(MbsLineStationWrapperVo mbsLineStationWrapperVo) throws Exception {
                        if (mbsLineStationWrapperVo.lineList == null || mbsLineStationWrapperVo.lineList.isEmpty()) {
                            view.showSelectedLine(null);
                        } else {
                            // TODO: 只拿第一个
                            view.showSelectedLine(mbsLineStationWrapperVo.lineList.get(0));
                        }

                        List<MbsStationInfo> stationInfoList = mbsLineStationWrapperVo.stationList;
                    }
                }, e -> {
                    Log.e(TAG, "filterLineStation: failed: " + e.getMessage());
                });
    }

    @Override
    public void filterLine(String startStationId, String endStationId, int lineId) {
        // Picks the filter type from which ids are set and passes the set id as the extra key.
        // Only end set gives FILTER_START keyed by endStationId, and only start set gives
        // FILTER_END keyed by startStationId. Neither set gives FILTER_LINE_ID and both set give
        // ALL, each with an empty key. For an empty start and end "12", the call becomes
        // FILTER_START with "12".
        MbsSearchStationFilterTypeEnum filterType = MbsSearchStationFilterTypeEnum.FILTER_LINE_ID;
        String str = "";
        if (StringUtils.isEmpty(startStationId) && !StringUtils.isEmpty(endStationId)) {
            filterType = MbsSearchStationFilterTypeEnum.FILTER_START;
            str = endStationId;
        } else if (StringUtils.isEmpty(endStationId) && !StringUtils.isEmpty(startStationId)) {
            filterType = MbsSearchStationFilterTypeEnum.FILTER_END;
            str = startStationId;
        } else if (StringUtils.isEmpty(endStationId) && StringUtils.isEmpty(startStationId)) {
            filterType = MbsSearchStationFilterTypeEnum.FILTER_LINE_ID;
            str = "";
        } else {
            filterType = MbsSearchStationFilterTypeEnum.ALL;
            str = "";
        }
        microBusRepository.filterScheduleBusLine(filterType, startStationId, endStationId, lineId, str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PlaceInfoVo>>() {
                    @Override
                    public void accept(List<PlaceInfoVo> placeInfoVoList) throws Exception {
                        // A null result leaves the shown stations unchanged; an empty list is
                        // still shown.
                        if (placeInfoVoList != null) {
                            view.showStations(placeInfoVoList);
                        }

                    }
                }, e -> {
                    Log.e(TAG, "filterLineStation: failed: " + e.getMessage());
                });
    }

    @Override
    public void getBookableList(String lineId, String startStationId, String endStationId, String date) {
        // The fetched schedules only trigger a toast and one log line per item; nothing is handed
        // to the view as data.
        microBusRepository.getBookableList(lineId, startStationId, endStationId, date)
                .subscribe(list -> {
                    view.toast("获取预约列表成功");
                    for (MbsScheduleInfo o : list) {
                        Log.e(TAG, o.toString());
                    }
                }, e -> {
                    Log.e(TAG, "getBookableList: fail:" + e.getMessage());
                });
    }

    @Override
    public void getAllZoneInfo() {
        // Reuses the full line-station sync but shows only its zone list.
        microBusRepository.syncLineStation()
                .subscribe(new Consumer<MbsLineStationWrapperVo>() {
                    @Override
                    public void accept(MbsLineStationWrapperVo mbsLineStationWrapperVo) throws Exception {
                        view.showZone(mbsLineStationWrapperVo.zoneList);
                    }
                }, e -> {
                    Log.e(TAG, "getAllZoneInfo: failed:" + e.getMessage());
                });
    }

    @Override
    public void getAllZoneInfoWorldHeritage() {
        // Keeps only zones whose zoneId equals WORLD_HERITAGE_ZOOM_ID before showing them; unlike
        // syncLineStationWorldHeritage, the place list is left unfiltered, and it is not shown.
        microBusRepository.syncLineStation()
                .map(new Function<MbsLineStationWrapperVo, MbsLineStationWrapperVo>() {
                    @Override
                    public MbsLineStationWrapperVo apply(MbsLineStationWrapperVo vo) throws Exception {
                        if (vo == null) return null;


                        List<MbsZoneInfoVo> zoneInfoListTemp = new ArrayList<>();
                        for (MbsZoneInfoVo mbsZoneInfoVo : vo.zoneList) {
                            if (mbsZoneInfoVo.zoneId == WORLD_HERITAGE_ZOOM_ID) {
                                zoneInfoListTemp.add(mbsZoneInfoVo);
                            }
                        }
                        vo.zoneList = zoneInfoListTemp;


                        return vo;
                    }
                })
                .subscribe(new Consumer<MbsLineStationWrapperVo>() {
                    @Override
                    public void accept(MbsLineStationWrapperVo mbsLineStationWrapperVo) throws Exception {
                        view.showZone(mbsLineStationWrapperVo.zoneList);
                    }
                }, e -> {
                    Log.e(TAG, "getAllZoneInfo: failed:" + e.getMessage());
                });
    }

    @Override
    public void getAllStation() {
        // Shows every place from the sync with no zone filtering.
        microBusRepository.syncLineStation()
                .subscribe(vo -> {
                    view.showStations(vo.placeList);
                }, e -> {
                    Log.e(TAG, "syncLineStation: 获取站点失败:" + e.getMessage());
                });
    }

    @Override
    public void queryPendingOrder() {
        // Tallies pending orders outside zone WORLD_HERITAGE_ZOOM_ID by state and passes the
        // counts plus those orders to the view on the main thread.
        microBusRepository.queryPendingOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MbsOrderInfoVo>>() {
                    @Override
                    public void accept(List<MbsOrderInfoVo> mbsOrderInfoVos) throws Exception {
                        int onWaysCount = 0;
                        int waitingCount = 0;
                        int boardedCount = 0;
                        List<MbsOrderInfoVo> listVO = new ArrayList<>();
                        // SUCCEED and ON_ONES_WAY share the on-way count, and orders in any other
                        // state are listed but counted nowhere. For orders in states WAITING,
                        // SUCCEED, ON_ONES_WAY and one unmatched state, the counts are on-way 2,
                        // waiting 1 and boarded 0, and the list holds all four.
                        for (MbsOrderInfoVo m : mbsOrderInfoVos) {
                            if (m.zoneId != WORLD_HERITAGE_ZOOM_ID) {
                                switch (OrderStateEnum.fromStatus(m.status)) {
                                    case WAITING:
                                        waitingCount++;
                                        break;
                                    case SUCCEED:
                                    case ON_ONES_WAY:
                                        onWaysCount++;
                                        break;
                                    case ABOARD:
                                        boardedCount++;
                                        break;
                                    default:
                                        break;
                                }
                                listVO.add(m);
                            }
                        }
                        view.showPendingOrderCount(onWaysCount, waitingCount, boardedCount, listVO);
                        // The event choice uses the unfiltered size, so a response holding only
                        // WORLD_HERITAGE_ZOOM_ID orders shows zero counts and an empty list yet
                        // still posts code 3002.
                        if (mbsOrderInfoVos.size() > 0) {
                            EventBus.getDefault().post(new EventBusMessage<>(3002, "您有未完成订单"));
                        } else {
                            EventBus.getDefault().post(new EventBusMessage<>(3003, "您没有未完成订单"));
                        }
                    }
                }, e -> {
                    // On failure the view gets zero counts and a null list, not an empty one, and
                    // no event is posted.
                    view.showPendingOrderCount(0, 0, 0, null);
                }, onCompleted, disposable);
    }

    @Override
    public void queryPendingOrderWH() {
        // Mirrors queryPendingOrder but keeps only orders whose zoneId equals
        // WORLD_HERITAGE_ZOOM_ID; the state tally, the null-list failure path and the event
        // posting work the same way.
        microBusRepository.queryPendingOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MbsOrderInfoVo>>() {
                    @Override
                    public void accept(List<MbsOrderInfoVo> mbsOrderInfoVos) throws Exception {
                        int onWaysCount = 0;
                        int waitingCount = 0;
                        int boardedCount = 0;
                        List<MbsOrderInfoVo> listVO = new ArrayList<>();
                        for (MbsOrderInfoVo m : mbsOrderInfoVos) {
                            if (m.zoneId == WORLD_HERITAGE_ZOOM_ID) {
                                switch (OrderStateEnum.fromStatus(m.status)) {
                                    case WAITING:
                                        waitingCount++;
                                        break;
                                    case SUCCEED:
                                    case ON_ONES_WAY:
                                        onWaysCount++;
                                        break;
                                    case ABOARD:
                                        boardedCount++;
                                        break;
                                    default:
                                        break;
                                }
                                listVO.add(m);
                            }
                        }
                        view.showPendingOrderCount(onWaysCount, waitingCount, boardedCount, listVO);
                        // Again sized on the whole response, so a response holding only orders
                        // outside this zone still posts code 3002.
                        if (mbsOrderInfoVos.size() > 0) {
                            EventBus.getDefault().post(new EventBusMessage<>(3002, "您有未完成订单"));
                        } else {
                            EventBus.getDefault().post(new EventBusMessage<>(3003, "您没有未完成订单"));
                        }
                    }
                }, e -> {
                    view.showPendingOrderCount(0, 0, 0, null);
                }, onCompleted, disposable);
    }

    @Override
    public void queryQrCode(int lineType) {
        // The QR code button shows when the returned list is non-null with at least one element,
        // even if its entries are null or have no tickets; a null or empty list, or a failure,
        // hides it.
        customBusRepository.queryQrCode(lineType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CBQrCodeVo>>() {
                    @Override
                    public void accept(List<CBQrCodeVo> listCBQRCodeVOS) throws Exception {
                        if (listCBQRCodeVOS != null && listCBQRCodeVOS.size() > 0) {
                            for (CBQrCodeVo c : listCBQRCodeVOS) {
                                if (c != null) {
                                    if (c.ticketList != null) {
                                        c.ticketList.size();
                                    }
                                }
                            }
                            view.showQrCodeBtn();
                        } else {
                            view.hideQrCodeBtn();
                        }
                    }
                }, e -> view.hideQrCodeBtn(), onCompleted, disposable);
    }

    @Override
    public void getAllLineInfo() {
        // Runs synchronously on the calling thread: the repository's showSYZXEnable result goes
        // straight to showSyzx, with no stream involved.
        view.showSyzx(microBusRepository.showSYZXEnable());
    }
}
