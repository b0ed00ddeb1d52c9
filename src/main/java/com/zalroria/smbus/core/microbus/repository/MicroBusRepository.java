/*
 * Keeps an in-memory copy of the microbus network (lines, zones, stations and places) fetched from
 * the server, and answers lookup and filter queries over it as RxJava Observables. It also wraps
 * several order, fee and order-list requests. syncLineStation or getAllStationInfo must deliver
 * data first: their doOnNext replaces the lists, converts each station and place from GPS to map
 * coordinates, and fills the id maps. Every in-memory filter captures the list reference current
 * at call time through Observable.just, so a call made before a sync has delivered works on empty
 * lists and yields empty results. The last loaded order is also kept here, and its tickets can be
 * patched in place.
 */
package com.zalroria.smbus.core.microbus.repository;

import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsSearchStationFilterTypeEnum;
import com.zalroria.smbus.core.microbus.api.CancelOrderApi;
import com.zalroria.smbus.core.microbus.api.GetBusLocationByNoApi;
import com.zalroria.smbus.core.microbus.api.GetMbsBookableListApi;
import com.zalroria.smbus.core.microbus.api.GetMbsLineStationApi;
import com.zalroria.smbus.core.microbus.api.GetOrderInfoByIdApi;
import com.zalroria.smbus.core.microbus.api.GetOrderStateApi;
import com.zalroria.smbus.core.microbus.api.QueryCommonLinesApi;
import com.zalroria.smbus.core.microbus.api.QueryFeeApi;
import com.zalroria.smbus.core.microbus.api.QueryFeeByZoneApi;
import com.zalroria.smbus.core.microbus.api.QueryMbsOrderListApi;
import com.zalroria.smbus.core.microbus.api.QueryPendingOrderListApi;
import com.zalroria.smbus.core.microbus.entity.CurrentActivityVo;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.entity.MbsZoneInfoVo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMicroBusRepository;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reached through getInstance; holds cache state as instance fields and calls each server endpoint
 * through its own api object.
 */
public class MicroBusRepository implements IMicroBusRepository, BusinessProperty {
    private static String TAG = "MicroBusRepository";

    /**
     * Created when the class is initialised, so BusApplication's context must already be available
     * then, because the constructor builds a CoordinateConverter from it.
     */
    private static MicroBusRepository INSTANCE = new MicroBusRepository();
    /**
     * These four lists are replaced wholesale, not mutated, whenever a fetch delivers; readers
     * holding an older reference keep seeing the older data.
     */
    List<MbsLineInfo> mLineList = new ArrayList<>();
    List<MbsZoneInfoVo> mZoneList = new ArrayList<>();
    List<MbsStationInfo> stationList = new ArrayList<>();
    List<PlaceInfoVo> placeList = new ArrayList<>();
    /**
     * Keyed by String.valueOf(stationId) so the string ids split out of stationIdSeq can be looked
     * up directly; entries are added or overwritten by id and never removed in this class.
     */
    Map<String, MbsStationInfo> idToStationMap = new HashMap<>();
    /**
     * Same scheme as idToStationMap, keyed by String.valueOf(placeId) and matched against tokens
     * split from placeIdSeq.
     */
    Map<String, PlaceInfoVo> idToPlaceMap = new HashMap<>();
    /**
     * One shared converter is reused for every point: each conversion sets the point with coord
     * and then reads it with convert, so the two calls must stay paired and in that order.
     */
    CoordinateConverter coordinateConverter;
    private CurrentActivityVo currentActivity;
    /**
     * Last order fetched by getOrderInfoById or getMbsOrderInfoVo; setMbsTicketVo edits its
     * tickets in place.
     */
    private MbsOrderInfoVo mMbsOrderInfoVo;

    private GetMbsLineStationApi getMbsLineStationApi;
    private GetBusLocationByNoApi getBusLocationByNoApi;
    private GetMbsBookableListApi getMbsBookableListApi;
    private CancelOrderApi cancelOrderApi;
    private GetOrderStateApi getOrderStateApi;
    private GetOrderInfoByIdApi getOrderInfoByIdApi;
    private QueryCommonLinesApi queryCommonLinesApi;
    private QueryPendingOrderListApi queryPendingOrderListApi;
    private QueryFeeApi queryFeeApi;
    private QueryFeeByZoneApi queryFeeByZoneApi;
    private QueryMbsOrderListApi queryMbsOrderListApi;

    public MicroBusRepository() {
        coordinateConverter = new CoordinateConverter(BusApplication.getContext());
        // Declares the input coordinates as GPS, so convert() turns the server's lat/lng into the
        // map's coordinate system.
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);

        getMbsLineStationApi = new GetMbsLineStationApi();
        getBusLocationByNoApi = new GetBusLocationByNoApi();
        getMbsBookableListApi = new GetMbsBookableListApi();
        cancelOrderApi = new CancelOrderApi();
        getOrderStateApi = new GetOrderStateApi();
        getOrderInfoByIdApi = new GetOrderInfoByIdApi();
        queryCommonLinesApi = new QueryCommonLinesApi();
        queryPendingOrderListApi = new QueryPendingOrderListApi();
        queryFeeApi = new QueryFeeApi();
        queryFeeByZoneApi = new QueryFeeByZoneApi();
        queryMbsOrderListApi = new QueryMbsOrderListApi();
    }

    /**
     * Treats null the same as an empty list, so the cache check in syncLineStation treats a list
     * the server never supplied as missing.
     */
    private boolean isListEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public Observable<MbsLineStationWrapperVo> syncLineStation() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String lastRequestTime = PreferencesUtils.getString(BusApplication.getContext(),
                "lastRequestTime", TimeUtils.getCurrentTimeInString(formatter));
        String currentTimeInString = TimeUtils.getCurrentTimeInString(formatter);
        if (lastRequestTime.equals(currentTimeInString)
                && !isListEmpty(mLineList)
                && !isListEmpty(mZoneList)
                && !isListEmpty(stationList)
                && !isListEmpty(placeList)) {
            // The cached path wraps the current list references in a new wrapper and delivers it
            // on the main thread.
            return Observable.just(new MbsLineStationWrapperVo(mLineList, stationList, mZoneList, placeList))
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // The second observeOn overrides the first, so the doOnNext below, including every
            // coordinate conversion, runs on the main thread.
            Observable<MbsLineStationWrapperVo> lineInfoObservable = getMbsLineStationApi.loadData(new HashMap<>())
                    .observeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnNext(mbsLineStationWrapperVo -> {
                        mZoneList = mbsLineStationWrapperVo.zoneList;
                        mLineList = mbsLineStationWrapperVo.lineList;
                        stationList = mbsLineStationWrapperVo.stationList;
                        placeList = mbsLineStationWrapperVo.placeList;
                        // currentActivity is also refreshed by getAllStationInfo. It backs showSYZXEnable.
                        currentActivity = mbsLineStationWrapperVo.currentActivity;
                        // Each station gets amapLat/amapLng from its GPS lat/lng and is indexed by
                        // id for getStationInfoById and the id-to-station mapping functions.
                        for (MbsStationInfo mbsStationInfo : stationList) {
                            coordinateConverter.coord(new LatLng(mbsStationInfo.lat, mbsStationInfo.lng));
                            LatLng convert = coordinateConverter.convert();
                            mbsStationInfo.amapLat = convert.latitude;
                            mbsStationInfo.amapLng = convert.longitude;

                            idToStationMap.put(String.valueOf(mbsStationInfo.stationId), mbsStationInfo);
                        }
                        for (PlaceInfoVo placeInfoVo : placeList) {
                            coordinateConverter.coord(new LatLng(placeInfoVo.lat, placeInfoVo.lng));
                            LatLng convert = coordinateConverter.convert();
                            placeInfoVo.amapLat = convert.latitude;
                            placeInfoVo.amapLng = convert.longitude;
                            idToPlaceMap.put(String.valueOf(placeInfoVo.placeId), placeInfoVo);
                        }
                    });
            // The date is stored when the Observable is built, not when the request succeeds. A
            // failed request still records today, but the lists stay empty, so the next call
            // fetches again.
            PreferencesUtils.putString(BusApplication.getContext(), "lastRequestTime", TimeUtils.getCurrentTimeInString(formatter));
            return lineInfoObservable;
        }
    }

    @Override
    public Observable<List<MbsScheduleInfo>> getBookableList(String startPlaceId, String endPlaceId, String departureTime
            , String passengerNum) {
        Map<String, String> params = new HashMap<>();
        params.put("startPlaceId", startPlaceId);
        params.put("endPlaceId", endPlaceId);
        params.put("departureTime", departureTime);
        params.put("passengerNum", passengerNum);
        return getMbsBookableListApi.loadData(params);
    }

    /**
     * INSTANCE is already assigned at class initialisation and never reset in this class, so the
     * locked branch does not run and every call returns that same object.
     */
    public static MicroBusRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MicroBusRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MicroBusRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Maps id tokens to cached places in the set's iteration order; ids with no entry in
     * idToPlaceMap are dropped, so the list can be shorter than the set.
     */
    Function<Set<String>, List<PlaceInfoVo>> functionIdToPlace = new Function<Set<String>, List<PlaceInfoVo>>() {
        @Override
        public List<PlaceInfoVo> apply(Set<String> set) {
            List<PlaceInfoVo> placeInfoVoList = new ArrayList<>();
            for (String id :
                    set) {
                if (idToPlaceMap.containsKey(id)) {
                    placeInfoVoList.add(idToPlaceMap.get(id));
                }
            }
            return placeInfoVoList;
        }
    };
    /**
     * Station counterpart of functionIdToPlace: ids missing from idToStationMap are dropped, and
     * the remaining stations keep the set's order.
     */
    Function<Set<String>, List<MbsStationInfo>> functionIdToStation = new Function<Set<String>, List<MbsStationInfo>>() {
        @Override
        public List<MbsStationInfo> apply(Set<String> set) {
            List<MbsStationInfo> stationInfoList = new ArrayList<>();
            for (String id :
                    set) {
                if (idToStationMap.containsKey(id)) {
                    stationInfoList.add(idToStationMap.get(id));
                }
            }
            return stationInfoList;
        }
    };

    /**
     * Returns the places of a line from startId through endId, inclusive. For placeIdSeq
     * "3-7-12-5" with start "7" and end "5", the sequence becomes "-3-7-12-5-", "-7-" is found at 2
     * and "-5-" at 7, and substring(3, 9) = "7-12-5" gives places 7, 12, 5.
     */
    @Override
    public Observable<List<PlaceInfoVo>> filterStartAndEndStation(String startId, String endId, int lineId) {
        // The LinkedHashSet keeps first-seen order across lines and removes places that several
        // lines share; a lineId of 0 means every line is scanned.
        return Observable.just(mLineList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsLineInfo>, Set<String>>() {
                    @Override
                    public Set<String> apply(List<MbsLineInfo> mbsLineInfoList) throws Exception {
                        Set<String> placeSet = new LinkedHashSet<>();
                        for (MbsLineInfo mbsLineInfo :
                                mbsLineInfoList) {
                            if (lineId != 0) {
                                if (lineId != mbsLineInfo.lineId) {
                                    continue;
                                }
                            }

                            // Wrapping both the sequence and the ids in dashes makes the search
                            // match whole tokens only, so "-7-" cannot match inside "-17-".
                            String stationSeq = "-" + mbsLineInfo.placeIdSeq + "-";
                            String startSeq = "-" + startId + "-";
                            String endSeq = "-" + endId + "-";
                            if (!StringUtils.isEmpty(startId) && !StringUtils.isEmpty(endId)) {
                                int startIndex = stationSeq.indexOf(startSeq);
                                int endIndex = stationSeq.lastIndexOf(endSeq);
                                if (startIndex >= 0 && endIndex >= 0) {
                                    placeSet.addAll(Arrays.asList(stationSeq.substring(startIndex + 1, endIndex + endSeq.length() - 1).split("-")));
                                }
                            } else {
                                // When either id is empty, every place of the line is added; the
                                // empty first token that split yields here has no map entry and is
                                // dropped later.
                                placeSet.addAll(Arrays.asList(stationSeq.split("-")));
                            }
                        }
                        return placeSet;
                    }

                }).map(functionIdToPlace)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PlaceInfoVo>> filterStartStation(String stationId, int lineId) {
        return Observable.just(mLineList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsLineInfo>, Set<String>>() {
                    @Override
                    public Set<String> apply(List<MbsLineInfo> mbsLineInfoList) throws Exception {
                        Set<String> placeSet = new LinkedHashSet<>();
                        for (MbsLineInfo mbsLineInfo :
                                mbsLineInfoList) {
                            if (lineId != 0) {
                                if (lineId != mbsLineInfo.lineId) {
                                    continue;
                                }
                            }
                            String stationSeq = "-" + mbsLineInfo.placeIdSeq + "-";
                            String stationIdSeq = "-" + stationId + "-";
                            if (!StringUtils.isEmpty(stationId)) {
                                int startIndex = stationSeq.indexOf(stationIdSeq);
                                if (startIndex >= 0) {
                                    // The end index keeps the station's own token but drops its
                                    // trailing dash, so the station itself is included.
                                    placeSet.addAll(Arrays.asList(stationSeq.substring(0, startIndex + stationIdSeq.length() - 1).split("-")));
                                }
                            } else {
                                placeSet.addAll(Arrays.asList(stationSeq.split("-")));
                            }
                        }
                        return placeSet;
                    }

                })
                .map(functionIdToPlace)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PlaceInfoVo>> filterEndStation(String stationId, int lineId) {
        return Observable.just(mLineList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsLineInfo>, Set<String>>() {
                    @Override
                    public Set<String> apply(List<MbsLineInfo> mbsLineInfoList) throws Exception {
                        Set<String> placeSet = new LinkedHashSet<>();
                        for (MbsLineInfo mbsLineInfo :
                                mbsLineInfoList) {
                            if (lineId != 0) {
                                if (lineId != mbsLineInfo.lineId) {
                                    continue;
                                }
                            }
                            String stationSeq = "-" + mbsLineInfo.placeIdSeq + "-";
                            String stationIdSeq = "-" + stationId + "-";
                            if (!StringUtils.isEmpty(stationId)) {
                                int startIndex = stationSeq.indexOf(stationIdSeq);
                                if (startIndex >= 0) {
                                    placeSet.addAll(Arrays.asList(stationSeq.substring(startIndex + 1, stationSeq.length()).split("-")));
                                }
                            } else {
                                placeSet.addAll(Arrays.asList(stationSeq.split("-")));
                            }
                        }
                        return placeSet;
                    }

                }).map(functionIdToPlace)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PlaceInfoVo>> filterLineIdOnly(int lineId) {
        return Observable.just(mLineList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsLineInfo>, Set<String>>() {
                    @Override
                    public Set<String> apply(List<MbsLineInfo> mbsLineInfoList) {
                        Set<String> placeSet = new LinkedHashSet<>();
                        for (MbsLineInfo mbsLineInfo :
                                mbsLineInfoList) {
                            if (lineId > 0) {
                                if (lineId == mbsLineInfo.lineId) {
                                    placeSet.addAll(Arrays.asList(mbsLineInfo.placeIdSeq.split("-")));
                                }
                            }
                        }
                        return placeSet;
                    }

                }).map(functionIdToPlace)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PlaceInfoVo>> searchAllByKeyword(String key, MbsSearchStationFilterTypeEnum typeEnum
            , String stationId, int lineId) {
        // FILTER_START, FILTER_END and FILTER_LINE_ID narrow the places first and then keep names
        // containing key, so an empty key keeps them all. The keyword map runs on the main thread,
        // after the filter's final observeOn.
        switch (typeEnum) {
            case FILTER_START: {
                return filterStartStation(stationId, lineId).map(new Function<List<PlaceInfoVo>, List<PlaceInfoVo>>() {
                    @Override
                    public List<PlaceInfoVo> apply(List<PlaceInfoVo> placeInfoVoList) throws Exception {
                        List<PlaceInfoVo> placeInfoVos = new ArrayList<>();
                        for (PlaceInfoVo placeInfoVo :
                                placeInfoVoList) {
                            if (placeInfoVo.name.contains(key)) {
                                placeInfoVos.add(placeInfoVo);
                            }
                        }
                        return placeInfoVos;
                    }
                });
            }
            case FILTER_END: {
                return filterEndStation(stationId, lineId).map(list -> {
                    List<PlaceInfoVo> placeInfoVos = new ArrayList<>();
                    for (PlaceInfoVo placeInfoVo :
                            list) {
                        if (placeInfoVo.name.contains(key)) {
                            placeInfoVos.add(placeInfoVo);
                        }
                    }
                    return placeInfoVos;
                });

            }

            case FILTER_LINE_ID: {
                return filterLineIdOnly(lineId).map(
                        list -> {
                            List<PlaceInfoVo> placeInfoVos = new ArrayList<>();
                            for (PlaceInfoVo placeInfoVo :
                                    list) {
                                if (placeInfoVo.name.contains(key)) {
                                    placeInfoVos.add(placeInfoVo);
                                }
                            }
                            return placeInfoVos;
                        }
                );
            }
            default:
                // Any other filter type returns the whole cached place list, without applying key
                // and without any scheduler switch.
                return Observable.just(placeList);
        }
    }

    @Override
    public Observable<List<PlaceInfoVo>> filterScheduleBusLine(MbsSearchStationFilterTypeEnum filterTypeEnum, String startId
            , String endId, int lineId, String stationId) {
        // With start, end and a non-zero line, the range between the two places is returned.
        // Otherwise an empty stationId falls back to startId, then endId: startId "", endId "5"
        // gives stationId "5".
        if (!StringUtils.isEmpty(startId) && !StringUtils.isEmpty(endId) && lineId != 0) {
            return filterStartAndEndStation(startId, endId, lineId);
        } else {
            if (StringUtils.isEmpty(stationId)) {
                stationId = StringUtils.isEmpty(startId) ? endId : startId;
                Log.e(TAG, "stationId null");
            }
            // The empty keyword makes searchAllByKeyword keep every place the chosen filter
            // returns.
            return searchAllByKeyword("", filterTypeEnum, stationId, lineId);
        }
    }

    @Override
    public Observable<MbsOrderInfoVo> getOrderState(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        return getOrderStateApi.loadData(params);
    }

    @Override
    public Observable<MbsOrderInfoVo> cancelOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        return cancelOrderApi.loadData(params);
    }

    @Override
    public MbsStationInfo getStationInfoById(String stationId) {
        if (idToStationMap.containsKey(stationId)) {
            return idToStationMap.get(stationId);
        }
        return null;
    }

    @Override
    public PlaceInfoVo getPlaceInfoById(String placeId) {
        for (PlaceInfoVo placeInfoVo :
                placeList) {
            if (String.valueOf(placeInfoVo.placeId).equals(placeId)) {
                return placeInfoVo;
            }
        }
        return null;
    }

    @Override
    public MbsLineInfo getLineInfoById(int lineId) {
        for (MbsLineInfo mbsLineInfo :
                mLineList) {
            if (mbsLineInfo.lineId == lineId) {
                return mbsLineInfo;
            }
        }
        return null;
    }

    @Override
    public Observable<MbsOrderInfoVo> getOrderInfoById(String orderId) {
        Observable<MbsOrderInfoVo> mMbsOrderInfoVoObservable = null;
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The request Observable is built before the empty check, but callers get null, not an
        // Observable, when StringUtils.isEmpty reports orderId empty, so they must handle a null
        // return.
        mMbsOrderInfoVoObservable = getOrderInfoByIdApi.loadData(params);
        if (StringUtils.isEmpty(orderId)) {
            return null;
        }
        // Only when no order is cached or a different order is cached does this subscribe, to
        // store the result in mMbsOrderInfoVo; errors from that subscription are ignored, and the
        // caller's subscription to the returned Observable is separate.
        if (mMbsOrderInfoVo == null || (mMbsOrderInfoVo != null && !orderId.equals(mMbsOrderInfoVo.orderId))) {
            mMbsOrderInfoVoObservable.subscribe(new Consumer<MbsOrderInfoVo>() {
                @Override
                public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                    mMbsOrderInfoVo = mbsOrderInfoVo;

                }
            }, e -> {
            });
        }

        return mMbsOrderInfoVoObservable;
    }

    @Override
    public Observable<List<MbsLineInfo>> filterLine(String startId, String endId) {
        return Observable.just(mLineList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsLineInfo>, List<MbsLineInfo>>() {
                    @Override
                    public List<MbsLineInfo> apply(List<MbsLineInfo> mbsLineInfoList) throws Exception {
                        List<MbsLineInfo> mbsLineInfos = new ArrayList<>();
                        for (MbsLineInfo mbsLineInfo :
                                mbsLineInfoList) {
                            String stationIdSeq = "-" + mbsLineInfo.stationIdSeq + "-";
                            int startIndex = stationIdSeq.indexOf("-" + startId + "-");
                            int endIndex = stationIdSeq.indexOf("-" + endId + "-");
                            if (startIndex >= 0 && endIndex >= 0 && startIndex < endIndex) {
                                mbsLineInfos.add(mbsLineInfo);
                            }
                        }

                        return mbsLineInfos;
                    }
                });
    }

    @Override
    public Observable<List<PlaceInfoVo>> filterPlace(final String zoneId) {
        return Observable.just(placeList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<PlaceInfoVo>, List<PlaceInfoVo>>() {
                    @Override
                    public List<PlaceInfoVo> apply(List<PlaceInfoVo> placeInfoVoList) throws Exception {
                        List<PlaceInfoVo> placeInfoVos = new ArrayList<PlaceInfoVo>();
                        if (zoneId.equals("0")) {
                            return placeInfoVoList;
                        }
                        for (PlaceInfoVo placeInfoVo :
                                placeInfoVoList) {
                            if (zoneId.equals(String.valueOf(placeInfoVo.zoneId))) {
                                placeInfoVos.add(placeInfoVo);
                            }
                        }


                        return placeInfoVos;
                    }
                });
    }

    @Override
    public Observable<List<MbsStationInfo>> filterLineStation(String startId, String endId, MbsLineInfo info) {
        return Observable.just(mLineList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsLineInfo>, Set<String>>() {
                    @Override
                    public Set<String> apply(List<MbsLineInfo> mbsLineInfoList) throws Exception {
                        Set<String> stationSet = new LinkedHashSet<>();
                        String stationIdSeq = "-" + info.stationIdSeq + "-";
                        String startSeq = "-" + startId + "-";
                        String endSeq = "-" + endId + "-";
                        if (!StringUtils.isEmpty(startId) && !StringUtils.isEmpty(endId)) {
                            int startIndex = stationIdSeq.indexOf(startSeq);
                            int endIndex = stationIdSeq.indexOf(endSeq);
                            if (startIndex >= 0 && endIndex >= 0 && startIndex < endIndex) {
                                stationSet.addAll(Arrays.asList(stationIdSeq.substring(startIndex, endIndex).split("-")));
                            }
                        } else {
                            stationSet.addAll(Arrays.asList(stationIdSeq.split("-")));
                        }
                        return stationSet;
                    }

                }).map(functionIdToStation)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MbsLineStationWrapperVo> filterLineStation2(String startStationId, String endStationId, int lineId, MbsBizTypeEnum currentBizType) {
        return Observable.just(mLineList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsLineInfo>, MbsLineStationWrapperVo>() {
                    @Override
                    public MbsLineStationWrapperVo apply(List<MbsLineInfo> mbsLineInfoList) throws Exception {
                        // These three business types skip filtering: every station in
                        // idToStationMap, every line and every place are returned, with a null
                        // zone list.
                        if (currentBizType == MbsBizTypeEnum.REAL_TIME || currentBizType == MbsBizTypeEnum.GROUP
                                || currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
                            ArrayList<MbsStationInfo> stationList = new ArrayList<>(idToStationMap.values());
                            return new MbsLineStationWrapperVo(mLineList, stationList, null, placeList);
                        } else {
                            List<MbsLineInfo> mbsLineInfos = new ArrayList<>();
                            List<String> stationSet = new ArrayList<>();

                            // With a positive lineId, the matching line's stations minus the start
                            // and end ids are used; if several lines share the id, the last one's
                            // stations win, but all such lines are returned.
                            if (lineId > 0) {
                                for (MbsLineInfo info : mbsLineInfoList) {
                                    if (info.lineId == lineId) {
                                        stationSet = setFilterTemp(info, startStationId, endStationId);
                                        mbsLineInfos.add(info);
                                    }
                                }
                            } else {
                                // Without a line, the stations of every line are merged and
                                // deduplicated, while the returned line list stays empty.
                                List<String> stationSetTemp = new ArrayList<>();
                                for (MbsLineInfo info : mbsLineInfoList) {
                                    List<String> lineStations = setFilterTemp(info, startStationId, endStationId);
                                    if (lineStations != null && lineStations.size() > 0) {
                                        stationSetTemp.addAll(lineStations);
                                    }
                                }
                                stationSet = removeDuplicate(stationSetTemp);
                            }

                            // Station ids without a cached entry are skipped, so the station list
                            // can be shorter than the id list.
                            List<MbsStationInfo> stationList = new ArrayList<>();
                            for (String s :
                                    stationSet) {
                                if (idToStationMap.containsKey(s)) {
                                    stationList.add(idToStationMap.get(s));
                                }
                            }
                            return new MbsLineStationWrapperVo(mbsLineInfos, stationList, null, placeList);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works in place: the caller's list is cleared and refilled from a HashSet, so duplicates are
     * removed but the original order is lost.
     */
    public List<String> removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * Returns every non-empty station id of the line except those equal to a given start or end
     * id. For "1-4-9" with start "1" and no end, the result is 4 and 9.
     */
    private List<String> setFilterTemp(MbsLineInfo info, String startStationId, String endStationId) {
        String stationIdSeq = info.stationIdSeq;
        List<String> stations = new ArrayList<>();
        //此处起点和终点是否加下标没有处理
        String[] arr = stationIdSeq.split("-");
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.addAll(Arrays.asList(arr));
        if ((StringUtils.isEmpty(startStationId)) && (StringUtils.isEmpty(endStationId))) {
            for (String temp : arrayList) {
                if (!StringUtils.isEmpty(temp)) {
                    stations.add(temp);
                }
            }
        } else if ((!StringUtils.isEmpty(startStationId)) && (!StringUtils.isEmpty(endStationId))) {
            for (String temp : arrayList) {
                if (temp.equals(startStationId) || temp.equals(endStationId)) {
                    continue;
                }
                if (!StringUtils.isEmpty(temp)) {
                    stations.add(temp);
                }
            }
        } else if ((!StringUtils.isEmpty(startStationId)) && (StringUtils.isEmpty(endStationId))) {
            for (String temp : arrayList) {
                if (temp.equals(startStationId)) {
                    continue;
                }
                if (!StringUtils.isEmpty(temp)) {
                    stations.add(temp);
                }
            }
        } else {
            for (String temp : arrayList) {
                if (temp.equals(endStationId)) {
                    continue;
                }
                if (!StringUtils.isEmpty(temp)) {
                    stations.add(temp);
                }
            }
        }
        return stations;
    }


    @Override
    public Observable<List<MbsLineInfo>> getMyLineInfo() {
        return queryCommonLinesApi.loadData(new HashMap<>()).observeOn(Schedulers.computation())
                .map(new Function<List<Long>, List<MbsLineInfo>>() {
                    @Override
                    public List<MbsLineInfo> apply(List<Long> longs) throws Exception {
                        ArrayList<MbsLineInfo> list = new ArrayList<>();
                        if (mLineList == null || mLineList.isEmpty()) {
                            return list;
                        }
                        for (Long lineId :
                                longs) {
                            for (MbsLineInfo info :
                                    mLineList) {
                                if (info.lineId == lineId) {
                                    list.add(info);
                                    // The break keeps at most one cached line per returned id.
                                    break;
                                }
                            }
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public List<MbsLineInfo> getAllLineInfo() {
        return mLineList;
    }

    @Override
    public Observable<List<MbsOrderInfoVo>> queryPendingOrder() {
        return queryPendingOrderListApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<MbsOrderFeeVo> queryFee(int startStationId, int endStationId, int serviceType, int passengerNum) {
        Map<String, String> params = new HashMap<>();
        params.put("startStationId", String.valueOf(startStationId));
        params.put("endStationId", String.valueOf(endStationId));
        params.put("serviceType", String.valueOf(serviceType));
        params.put("passengerNum", String.valueOf(passengerNum));
        return queryFeeApi.loadData(params);
    }

    @Override
    public Observable<MbsOrderFeeVo> queryFeeByZone(int zoneId, int serviceType, int passengerNum) {
        Map<String, String> params = new HashMap<>();
        params.put("zoneId", String.valueOf(zoneId));
        params.put("serviceType", String.valueOf(serviceType));
        params.put("passengerNum", String.valueOf(passengerNum));
        return queryFeeByZoneApi.loadData(params);
    }

    @Override
    public Observable<BusinessRecordNewVo<MbsOrderInfoVo>> queryMbsOrderList(int orderState, String yearMonth) {
        Map<String, String> params = new HashMap<>();
        params.put("state", "" + orderState);
        params.put("yearMonth", yearMonth);
        return queryMbsOrderListApi.loadData(params);
    }

    /**
     * With a cached order and isUpdate true, a refresh is started and the current value is
     * returned at once; the refreshed order only shows up on later calls. Refresh errors are
     * ignored.
     */
    public MbsOrderInfoVo getMbsOrderInfoVo(boolean isUpdate) {

        if (mMbsOrderInfoVo != null && isUpdate) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", mMbsOrderInfoVo.orderId);
            getOrderInfoByIdApi.loadData(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MbsOrderInfoVo>() {
                        @Override
                        public void accept(MbsOrderInfoVo mbsOrderInfoVo) throws Exception {
                            mMbsOrderInfoVo = mbsOrderInfoVo;
                        }
                    }, e -> {
                    });
            return mMbsOrderInfoVo;
        }
        return mMbsOrderInfoVo;
    }

    /**
     * Expects mMbsOrderInfoVo to be loaded already. Every cached ticket whose ticketId equals the
     * given one takes the new state and enterTime; an empty or null ticket list leaves everything
     * unchanged.
     */
    public void setMbsTicketVo(MbsTicketVo ticketVo) {
        List<MbsTicketVo> ticketList = mMbsOrderInfoVo.ticketList;
        if (ticketList == null || ticketList.size() < 1) {
            return;
        }
        for (MbsTicketVo temp : ticketList) {
            if (temp.ticketId.equals(ticketVo.ticketId)) {
                temp.state = ticketVo.state;
                temp.enterTime = ticketVo.enterTime;
            }
        }
    }

    @Override
    public Observable<List<MbsStationInfo>> searchKeyword(final String keyword) {
        return Observable.just(stationList)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsStationInfo>, List<MbsStationInfo>>() {
                    @Override
                    public List<MbsStationInfo> apply(List<MbsStationInfo> mbsStationInfoList) throws Exception {
                        List<MbsStationInfo> mbsStationInfos = new ArrayList<>();
                        for (MbsStationInfo stationInfo :
                                mbsStationInfoList) {
                            if (stationInfo.stationName.contains(keyword)) {
                                mbsStationInfos.add(stationInfo);
                            }
                        }
                        return mbsStationInfos;
                    }
                });
    }

    /**
     * Any non-empty station list is reused regardless of its fetch date, unlike syncLineStation,
     * which also checks the date.
     */
    public Observable<List<MbsStationInfo>> getAllStationInfo() {
        if (!stationList.isEmpty()) {
            return Observable.just(stationList).observeOn(AndroidSchedulers.mainThread());
        }

        Observable<List<MbsStationInfo>> request = getMbsLineStationApi.loadData(new HashMap<>()).observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(mbsLineStationWrapperVo -> {
                    mZoneList = mbsLineStationWrapperVo.zoneList;
                    mLineList = mbsLineStationWrapperVo.lineList;
                    stationList = mbsLineStationWrapperVo.stationList;
                    placeList = mbsLineStationWrapperVo.placeList;
                    for (MbsStationInfo mbsStationInfo : stationList) {
                        coordinateConverter.coord(new LatLng(mbsStationInfo.lat, mbsStationInfo.lng));
                        LatLng convert = coordinateConverter.convert();
                        mbsStationInfo.amapLat = convert.latitude;
                        mbsStationInfo.amapLng = convert.longitude;
                        idToStationMap.put(String.valueOf(mbsStationInfo.stationId), mbsStationInfo);
                    }
                    currentActivity = mbsLineStationWrapperVo.currentActivity;
                    for (PlaceInfoVo placeInfoVo : placeList) {
                        coordinateConverter.coord(new LatLng(placeInfoVo.lat, placeInfoVo.lng));
                        LatLng convert = coordinateConverter.convert();
                        placeInfoVo.amapLat = convert.latitude;
                        placeInfoVo.amapLng = convert.longitude;
                        idToPlaceMap.put(String.valueOf(placeInfoVo.placeId), placeInfoVo);
                    }
                }).map(mbsLineStationWrapperVo -> stationList);
        // As in syncLineStation, the date is recorded when the request is built, before it has
        // completed.
        PreferencesUtils.putString(BusApplication.getContext(), "lastRequestTime", TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")));
        return request;
    }

    @Override
    public boolean showSYZXEnable() {
        return currentActivity != null && currentActivity.enable;
    }

}
