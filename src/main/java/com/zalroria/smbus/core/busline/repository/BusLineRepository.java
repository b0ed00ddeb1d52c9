/*
 * Builds string parameter maps for the bus line, station and favorite endpoints and returns each
 * endpoint's Observable from one shared instance. The vehicle-position queries filter their
 * results, dropping buses whose data is three or more minutes old, that sit at the first stop with
 * inOrOut "0", or whose motionLessTime is 12 or more. queryBusCurrentInfo also drops buses at the
 * final stop. queryBusLineDetail decodes both direction paths into coordinate lists and caches the
 * whole detail. queryPolyLine and queryBusLineInfo answer only from that cache, so they return
 * data only after a detail request has emitted.
 */
package com.zalroria.smbus.core.busline.repository;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.core.busline.api.AddBusLineFavoriteApi;
import com.zalroria.smbus.core.busline.api.AddBusStationFavoriteApi;
import com.zalroria.smbus.core.busline.api.ListBusCurrentInfoApi;
import com.zalroria.smbus.core.busline.api.ListBusLineDetailApi;
import com.zalroria.smbus.core.busline.api.ListBusStationDetailApi;
import com.zalroria.smbus.core.busline.api.ListNearByStationApi;
import com.zalroria.smbus.core.busline.api.QueryBusPlanApi;
import com.zalroria.smbus.core.busline.api.QueryStationDetailBusesApi;
import com.zalroria.smbus.core.busline.api.RemoveLineFavoriteApi;
import com.zalroria.smbus.core.busline.api.RemoveStationFavoriteApi;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;
import com.zalroria.smbus.core.busline.entity.BusLineVo;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.busline.interfaces.IBusLineRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.homepage.api.QueryNearestBusesApi;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusLineRepository implements IBusLineRepository {
    private ListNearByStationApi nearByStationApi;
    private ListBusStationDetailApi busStationDetailApi;
    private static BusLineRepository INSTANCE = new BusLineRepository();
    private ListBusLineDetailApi busLineDetailApi;
    private AddBusLineFavoriteApi addBusLineFavoriteApi;
    private AddBusStationFavoriteApi addBusStationFavoriteApi;
    private RemoveLineFavoriteApi removeLineFavoriteApi;
    private RemoveStationFavoriteApi removeStationFavoriteApi;
    /**
     * Holds the last detail emitted by queryBusLineDetail and is overwritten on every emission. It
     * is shared by all callers of the single instance and is the only source for queryPolyLine and
     * queryBusLineInfo.
     */
    private LQBusLineDetailVo tempLqBusLineDetailVo;
    private ListBusCurrentInfoApi queryBusCurrentInfoApi;
    private QueryBusPlanApi queryBusPlanApi;
    private QueryStationDetailBusesApi queryStationDetailBusesApi;
    private QueryNearestBusesApi queryNearestBusesApi;

    /**
     * One API object per endpoint is created here and reused by every request.
     */
    private BusLineRepository() {
        nearByStationApi = new ListNearByStationApi();
        busStationDetailApi = new ListBusStationDetailApi();
        busLineDetailApi = new ListBusLineDetailApi();
        addBusLineFavoriteApi = new AddBusLineFavoriteApi();
        addBusStationFavoriteApi = new AddBusStationFavoriteApi();
        removeLineFavoriteApi = new RemoveLineFavoriteApi();
        removeStationFavoriteApi = new RemoveStationFavoriteApi();
        queryBusCurrentInfoApi = new ListBusCurrentInfoApi();
        queryBusPlanApi = new QueryBusPlanApi();
        queryStationDetailBusesApi = new QueryStationDetailBusesApi();
        queryNearestBusesApi = new QueryNearestBusesApi();
    }

    public static BusLineRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (BusLineRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BusLineRepository();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public Observable<PageData<BusLineVo>> listFirstPage(Map<String, String> data) {
        return null;
    }

    @Override
    public Observable<PageData<BusLineVo>> listNextPage(Map<String, String> data) {
        return null;
    }

    @Override
    public Observable<List<LQBusLocationVo>> queryNearestBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("busStationName", busStationName);
        // Concatenating with "" turns a null area code into the text "null" instead of leaving the
        // key out.
        paramsMap.put("areaCodeMain", "" + areaCodeMain);
        paramsMap.put("areaCodeSub", "" + areaCodeSub);
        paramsMap.put("num", "" + num);

        return queryNearestBusesApi.loadData(paramsMap).map(new Function<List<LQBusLocationVo>, List<LQBusLocationVo>>() {
            @Override
            public List<LQBusLocationVo> apply(List<LQBusLocationVo> lqBusLocationVos) throws Exception {
                List<LQBusLocationVo> noBusLinePointVoList = new ArrayList<>();
                for (LQBusLocationVo value : lqBusLocationVos) {
                    long nowTs = SigningUtils.getRealServiceTs();
                    long ts = TimeUtils.dateToTimestamp(value.dataTime, TimeUtils.DEFAULT_DATE_FORMAT);
                    // 数据超过三分钟未更新,视为信号丢失
                    boolean isTimeOver = nowTs - ts >= 180000L;
                    // 没有位置的公交车
                    boolean isBusStateNull = value.stationOrder == 1 && TextUtils.equals("0", value.inOrOut);
                    // 长时间静止的车
                    boolean isBusControlled = value.motionLessTime >= 12;
                    // Any one condition drops the bus. With the 180000 ms limit, a report 179999
                    // ms old is kept and one 180000 ms old is dropped. Kept buses stay in server
                    // order.
                    if (isBusStateNull || isBusControlled || isTimeOver) {
                        continue;
                    }
                    noBusLinePointVoList.add(value);
                }
                return noBusLinePointVoList;
            }
        });
    }

    @Override
    public Observable<List<LQBusStationVo>> queryNearBusStation(double lat, double lng) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lat", String.valueOf(lat));
        paramsMap.put("lng", String.valueOf(lng));
        // This overload always asks for 99 stations; the three-argument overload passes the
        // caller's count instead.
        paramsMap.put("num", String.valueOf(99));
        return nearByStationApi.loadData(paramsMap);
    }

    @Override
    public Observable<List<LQBusStationVo>> queryNearBusStation(double lat, double lng, int num) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lat", String.valueOf(lat));
        paramsMap.put("lng", String.valueOf(lng));
        paramsMap.put("num", String.valueOf(num));
        return nearByStationApi.loadData(paramsMap);
    }

    @Override
    public Observable<LQBusStationVo> queryBusStationDetail(String busStationName, String areaCodeMain, String areaCodeSub) {
        Map<String, String> paramsMap = new HashMap<>();
        // Cuts the "(公交站)" marker and anything after it, then appends "站" unless the name already
        // contains it anywhere. So "X(公交站)" becomes "X" and is sent as "X站". A null name throws
        // here.
        if (busStationName.contains("(公交站)")) {
            int endLen = busStationName.indexOf("(公交站)");
            busStationName = busStationName.subSequence(0, endLen).toString();
        }
        paramsMap.put("busStationName", !busStationName.contains("站") ? (busStationName + "站") : busStationName);
        paramsMap.put("areaCodeMain", "" + areaCodeMain);
        paramsMap.put("areaCodeSub", "" + areaCodeSub);
        return busStationDetailApi.loadData(paramsMap);
    }

    @Override
    public Observable<LQBusLineDetailVo> queryBusLineDetail(String busLineId, String busLineName, String amapLineId) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Only non-empty identifiers are sent, so a request may use any mix of line id, line name
        // and map line id. With all three empty, the map is sent empty.
        if (!StringUtils.isEmpty(busLineId)) {
            paramsMap.put("busLineId", busLineId);
        }
        if (!StringUtils.isEmpty(busLineName)) {
            paramsMap.put("busLineName", busLineName);
        }
        if (!StringUtils.isEmpty(amapLineId)) {
            paramsMap.put("amapLineId", amapLineId);
        }
        return busLineDetailApi.loadData(paramsMap).map(new Function<LQBusLineDetailVo, LQBusLineDetailVo>() {
            @Override
            public LQBusLineDetailVo apply(LQBusLineDetailVo lqBusLineDetailVo) throws Exception {
                // Runs on every emission, so each successful subscription replaces the cache. A
                // direction whose path string is empty gets a null list, not an empty one.
                lqBusLineDetailVo.uPathList = stringToLatLng(lqBusLineDetailVo.uPath);
                lqBusLineDetailVo.dPathList = stringToLatLng(lqBusLineDetailVo.dPath);
                tempLqBusLineDetailVo = lqBusLineDetailVo;
                return lqBusLineDetailVo;
            }
        });
    }

    @Override
    public Observable<Object> addBusLineFavorite(String busLineId, String busLineName, String direction) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("busLineId", busLineId);
        paramsMap.put("busLineName", busLineName);
        paramsMap.put("direction", direction);
        return addBusLineFavoriteApi.loadData(paramsMap);
    }

    @Override
    public Observable<Object> addBusStationFavorite(String stationName) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("stationName", stationName);
        return addBusStationFavoriteApi.loadData(paramsMap);
    }

    @Override
    public Observable<Object> removeLineFavorite(String busLineId, String busLineName, String direction) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("busLineId", busLineId);
        paramsMap.put("busLineName", busLineName);
        paramsMap.put("direction", direction);
        return removeLineFavoriteApi.loadData(paramsMap);
    }

    @Override
    public Observable<Object> removeStationFavorite(String stationName) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("stationName", stationName);
        return removeStationFavoriteApi.loadData(paramsMap);
    }

    /**
     * Expects points separated by ";", each written as latitude, then ":", then longitude. For
     * example, "30.1:120.2;30.3:120.4" yields two LatLng points. A segment without ":" or with
     * non-numeric text throws, which fails the mapped Observable. Empty input returns null.
     */
    private List<LatLng> stringToLatLng(String pathString) {
        if (StringUtils.isEmpty(pathString)) {
            return null;
        }
        String[] pathArray = pathString.split(";");
        List<LatLng> pathList = new ArrayList<>();
        for (int index = 0; index < pathArray.length; index++) {
            String latLngStr = pathArray[index];
            String[] latlngArray = latLngStr.split(":");
            pathList.add(new LatLng(Double.parseDouble(latlngArray[0]), Double.parseDouble(latlngArray[1])));
        }
        return pathList;
    }

    @Override
    public Observable<List<LqBusLocationVo>> queryBusCurrentInfo(String busLineId, String direction, int stationSeq, String stationId, String stationName,
            int allStationNum) {
        // allStationNum is not sent; only the filter below uses it, to recognise buses at the
        // final stop.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("busLineId", busLineId);
        paramsMap.put("direction", direction);
        paramsMap.put("stationSeq", "" + stationSeq);
        paramsMap.put("stationId", stationId);
        paramsMap.put("stationName", stationName);
        return queryBusCurrentInfoApi.loadData(paramsMap).map(new Function<List<LqBusLocationVo>, List<LqBusLocationVo>>() {
            @Override
            public List<LqBusLocationVo> apply(List<LqBusLocationVo> lqBusLocationVos) throws Exception {
                List<LqBusLocationVo> noBusLinePointVoList = new ArrayList<>();
                for (LqBusLocationVo value : lqBusLocationVos) {
                    long nowTs = SigningUtils.getRealServiceTs();
                    long ts = TimeUtils.dateToTimestamp(value.dataTime, TimeUtils.DEFAULT_DATE_FORMAT);
                    // 数据超过三分钟未更新,视为信号丢失
                    boolean isTimeOver = nowTs - ts >= 180000L;
                    // 到达终点站的车
                    boolean isBusArrived = allStationNum != 0 && value.stationOrder == allStationNum;
                    // 没有位置的公交车
                    boolean isBusStateNull = value.stationOrder == 1 && TextUtils.equals("0", value.inOrOut);
                    // 长时间静止的车
                    boolean isBusControlled = value.motionLessTime >= 12;
                    // An allStationNum of 0 turns the final-stop check off. With 20 stations, a
                    // bus whose stationOrder is 20 is dropped, as is any bus matching one of the
                    // other three conditions.
                    if (isBusArrived || isBusStateNull || isBusControlled || isTimeOver) {
                        continue;
                    }
                    noBusLinePointVoList.add(value);
                }
                return noBusLinePointVoList;
            }
        });
    }

    @Override
    public Observable<List<LQBusLocationVo>> queryStationDetailBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("busStationName", busStationName);
        paramsMap.put("areaCodeMain", "" + areaCodeMain);
        paramsMap.put("areaCodeSub", "" + areaCodeSub);
        paramsMap.put("num", "" + num);

        // Applies the same filter as queryNearestBuses, without the final-stop check.
        return queryStationDetailBusesApi.loadData(paramsMap).map(lqBusLocationVos -> {
            List<LQBusLocationVo> noBusLinePointVoList = new ArrayList<>();
            for (LQBusLocationVo value : lqBusLocationVos) {
                long nowTs = SigningUtils.getRealServiceTs();
                long ts = TimeUtils.dateToTimestamp(value.dataTime, TimeUtils.DEFAULT_DATE_FORMAT);
                // 数据超过三分钟未更新,视为信号丢失
                boolean isTimeOver = nowTs - ts >= 180000L;
                // 没有位置的公交车
                boolean isBusStateNull = value.stationOrder == 1 && TextUtils.equals("0", value.inOrOut);
                // 长时间静止的车
                boolean isBusControlled = value.motionLessTime >= 12;
                if (isBusStateNull || isBusControlled || isTimeOver) {
                    continue;
                }
                noBusLinePointVoList.add(value);
            }
            return noBusLinePointVoList;
        });
    }

    @Override
    public Observable<BusLineTimeVo> queryBusPlan(String busLineId, String busLineName) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("busLineId", busLineId);
        paramsMap.put("busLineName", busLineName);
        return queryBusPlanApi.loadData(paramsMap);
    }

    @Override
    public Observable<List<LatLng>> queryPolyLine(String upperOrDown) {
        List<LatLng> listData = new ArrayList<>();
        // Emits an empty list, never null, in three cases: nothing is cached, the direction
        // matches neither branch, or that direction's path is null or empty. Otherwise it emits
        // the cached list object itself, so changes made to it change the cache.
        if (tempLqBusLineDetailVo != null) {
            if (BusDirectionEnum.UPPER == BusDirectionEnum.fromDirection(upperOrDown)
                    && tempLqBusLineDetailVo.uPathList != null && tempLqBusLineDetailVo.uPathList.size() > 0){
                listData = tempLqBusLineDetailVo.uPathList;
            } else if (BusDirectionEnum.DOWN == BusDirectionEnum.fromDirection(upperOrDown)
                    && tempLqBusLineDetailVo.dPathList != null && tempLqBusLineDetailVo.dPathList.size() > 0){
                listData = tempLqBusLineDetailVo.dPathList;
            }
        }
        return Observable.just(listData);
    }

    @Override
    public Observable<LQBusLineDetailVo> queryBusLineInfo(String lineName) {
        Observable<LQBusLineDetailVo> observable;
        // Emits the cached detail only when its name equals lineName exactly. Otherwise the
        // Observable completes without emitting, so a subscriber sees completion with no item
        // rather than an error.
        if (tempLqBusLineDetailVo != null && !StringUtils.isEmpty(lineName) && tempLqBusLineDetailVo.name.equals(lineName)) {
            observable = Observable.just(tempLqBusLineDetailVo);
        } else {
            observable = Observable.empty();
        }
        return observable;
    }
}
