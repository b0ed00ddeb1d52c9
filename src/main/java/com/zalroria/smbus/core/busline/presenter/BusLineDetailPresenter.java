/*
 * Drives the bus line detail screen. It loads the line once, splits its stations into up and down
 * lists, and picks a current station: the one the caller passed in, or else the one nearest the
 * device. It then builds a station list with divider rows and hands it to the view. Live bus
 * positions are counted per stop, deduplicated and filtered to buses still approaching the chosen
 * stop. It also finds the next scheduled departure and handles favorites and arrival warnings.
 * Shared state links the calls: stationDataOperate fills mBusStationList and direction, and
 * setBusArriveWarn reads them. queryBusCurrentInfo fills currentBusList, and getCurrentBus reads
 * it.
 */
package com.zalroria.smbus.core.busline.presenter;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.adapter.BusLineDetailStationNewAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.busline.entity.UpPlanBean;
import com.zalroria.smbus.core.busline.interfaces.IBusLineDetailContrast;
import com.zalroria.smbus.core.busline.interfaces.IBusLineRepository;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.warn.constant.UpOrDownWarnEnum;
import com.zalroria.smbus.core.warn.entity.BusArriveWarnVo;
import com.zalroria.smbus.core.warn.repository.BusArriveWarnRepository;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 线路详情相关
 *
 */
public class BusLineDetailPresenter extends BusBasePresenter<IBusLineDetailContrast.View>
        implements IBusLineDetailContrast.Presenter {

    /**
     * Cached line detail. Once its stationList is set, queryBusLineDetailList returns early
     * without fetching again, and hasOtherDirection reads its up and down lists.
     */
    private LQBusLineDetailVo busLineDetail;
    /**
     * Latest snapshot of live buses, replaced on each non-empty result of queryBusCurrentInfo.
     * getCurrentBus filters it and writes distanceStation onto these same objects.
     */
    List<LqBusLocationVo> currentBusList = new ArrayList<>();
    IBusLineRepository repository;
    /**
     * Last fetched schedule, kept so operateTime can be rerun for another direction without a new
     * request.
     */
    private BusLineTimeVo tempBusLineTimeVo;
    /**
     * Direction last rendered by stationDataOperate. setBusArriveWarn uses it to skip warnings for
     * the other direction.
     */
    private String direction;
    private FavoriteRepository favoriteRepository;
    private BusArriveWarnRepository busArriveWarnRepository;
    /**
     * Warnings last returned by queryArriveBusWarn. The whole list is replaced on each query, not
     * merged.
     */
    private List<BusArriveWarnVo> mBusArriveWarnList;
    private String mCurrentStationName = "";
    /**
     * Rows last shown to the view: station rows interleaved with divider rows. setBusArriveWarn
     * copies it, and setCurrentData edits it in place.
     */
    private List<LQBusStationVo> mBusStationList = new ArrayList<>();


    public BusLineDetailPresenter(IBusLineDetailContrast.View busBaseView) {
        super(busBaseView);
        mBusArriveWarnList = new ArrayList<>();
        repository = BusLineRepository.getInstance();
        favoriteRepository = FavoriteRepository.getInstance();
        busArriveWarnRepository = BusArriveWarnRepository.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        repository = null;
    }

    @Override
    public void queryBusLineDetailList(String lineId, String amapLineName, String amapLineId, final String direction, final String currentStationName, final int currentStationCode) {
        // A station list is already cached, so the view is only told loading finished and no
        // request is made.
        if (busLineDetail != null && busLineDetail.stationList != null) {
            view.loaded();
            return;
        }
        if(BusDirectionEnum.FROM_TRANSFER == BusDirectionEnum.fromDirection(direction)){
            // For a transfer the lineId is cleared, so the detail lookup goes by the amap name and
            // id instead.
            lineId="";
        }
        repository.queryBusLineDetail(lineId, amapLineName, amapLineId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LQBusLineDetailVo>() {
                    @Override
                    public void accept(LQBusLineDetailVo busLineDetailVo) throws Exception {
                        if (busLineDetailVo == null) {
                            view.viewFinish();
                            return;
                        }
                        String dir = direction;
                        view.loaded();
                        // Path strings are parsed into coordinate lists; an empty path gives null.
                        busLineDetailVo.uPathList = stringToLatLng(busLineDetailVo.uPath);
                        busLineDetailVo.dPathList = stringToLatLng(busLineDetailVo.dPath);
                        // Must be assigned before getStationData below, which reads
                        // busLineDetail.stationList.
                        busLineDetail = busLineDetailVo;
                        if(BusDirectionEnum.FROM_TRANSFER == BusDirectionEnum.fromDirection(direction)){
                            // A transfer gives no direction of its own. If the amap id matches the
                            // line's up-direction amap id, the direction is UPPER, otherwise DOWN.
                            // The schedule is fetched only on this path.
                            if(amapLineId.equals(busLineDetailVo.uamapLineId)){
                                dir=BusDirectionEnum.UPPER.directiton();
                                busLineDetailVo.upperOrDown = dir;
                            }else{
                                dir=BusDirectionEnum.DOWN.directiton();
                                busLineDetailVo.upperOrDown = dir;
                            }
                            queryBusPlan(busLineDetailVo.lineId, amapLineName, dir);
                        }else{
                            busLineDetailVo.upperOrDown = dir;
                        }

                        busLineDetail.upStationList = getStationData(BusDirectionEnum.UPPER.directiton());
                        busLineDetail.downStationList = getStationData(BusDirectionEnum.DOWN.directiton());
                        view.showData(busLineDetailVo);
                        // Only the list for the resolved direction goes through station selection.
                        // Any direction other than UPPER falls to the down list.
                        if (BusDirectionEnum.fromDirection(dir) == BusDirectionEnum.UPPER) {
                            stationDataOperate(busLineDetailVo.upStationList, BusDirectionEnum.fromDirection(dir), currentStationName, currentStationCode);
                        } else {
                            stationDataOperate(busLineDetailVo.downStationList, BusDirectionEnum.fromDirection(dir), currentStationName, currentStationCode);
                        }
                    }
                }, (e) -> {
                    onFailed(e);
                    view.viewFinish();
                }, onCompleted, disposable);
    }


    @Override
    public void stationDataOperate(final List<LQBusStationVo> list, final BusDirectionEnum bde,
                                   final String currentStationName, final int currentStationCode) {
        // Without fine-location permission or with location switched off, distances are measured
        // from LocationInstance.DEFAULT_LATLNG instead of the device.
        LatLng cutPoint = LocationInstance.DEFAULT_LATLNG;
        if (SystemUtils.checkPermission(BusApplication.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) &&
                GPSUtils.isLocationEnabled(BusApplication.getApplication())) {
            LocationInstance instance = LocationInstance.getInstance(BusApplication.getApplication());
            cutPoint = new LatLng(instance.getLatitude(), instance.getLongitude());
        }
        // Sentinels: any real distance beats 1000000. An empty list leaves cutStationOrder at
        // 9999, so no row is marked current.
        float temp = 1000000;
        int cutStationOrder = 9999;
        int count = 0;
        // First pass: find the nearest station and count how many stations share the caller's
        // station name.
        for (LQBusStationVo station : list) {
            //系统当前站点选择逻辑
            LatLng quVoPoint = new LatLng(station.gcjLat, station.gcjLng);
            // 取距离当前位置最近的站点
            float distance = AMapUtils.calculateLineDistance(cutPoint, quVoPoint);
            // The comparison is strict, so among equally distant stations the first in list order
            // wins.
            if (distance < temp) {
                temp = distance;
                cutStationOrder = station.stationOrder;
            }
            // 统计与所选站点同名的站点数量
            if (!StringUtils.isEmpty(currentStationName) && TextUtils.equals(currentStationName, station.name)) {
                count++;
            }
        }
        boolean select = false;
        int tempstationOrder = currentStationCode;
        // Second pass: flag the nearest station, then let a name match override it. This applies
        // only when a name is given and currentStationCode is not 0.
        for (LQBusStationVo station : list) {
            station.isMinDistance = false;
            if (station.stationOrder == cutStationOrder) {
                station.isMinDistance = true;
            }
            // 所选站点优先于最近站点
            if (!StringUtils.isEmpty(currentStationName) && tempstationOrder !=0 && TextUtils.equals(currentStationName, station.name)) {
                // 如果同名站点不止一个，则站点序号也须与所选站点一致
                if (count >= 2) {
                    if (station.stationOrder == tempstationOrder) {
                        tempstationOrder = station.stationOrder;
                    }
                } else {
                    tempstationOrder = station.stationOrder;
                }
                select = true;
            }
        }
        if (select) {
            cutStationOrder = tempstationOrder;
        }
        // 增加横线布局
        int i = 1;
        List<LQBusStationVo> arrayList = new ArrayList<LQBusStationVo>();
        for (LQBusStationVo station : list) {
            if (cutStationOrder == station.stationOrder) {
                station.viewType = BusLineDetailStationNewAdapter.ITEM_TYPE_CURRENT_STATION;
                mCurrentStationName = station.name;
            } else {
                station.viewType = BusLineDetailStationNewAdapter.ITEM_TYPE_STATION;
            }
            arrayList.add(station);
            if (i < list.size()) {
                LQBusStationVo item = new LQBusStationVo();
                item.viewType = BusLineDetailStationNewAdapter.ITEM_TYPE_LINE;
                item.stationOrder = station.stationOrder;
                arrayList.add(item);
            }
            i++;
        }

        // Remembered so setBusArriveWarn can filter warnings by the direction now on screen.
        direction = bde.directiton();
        view.setCurrentStationInfo(currentStationName, cutStationOrder);
        // Observable.just with observeOn delivers the rows on the Android main thread.
        // mBusStationList is refilled there, while showStationData gets the original list without
        // divider rows.
        Observable.just(arrayList).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
            view.showBusStation(data);
            mBusStationList.clear();
            mBusStationList.addAll(data);
            view.showStationData(list, bde);
        }, (e) -> {
        }, onCompleted, disposable);
    }

    @Override
    public void queryBusCurrentInfo(final String lineId, final String direction, int stationOrder, final String stationId, String stationName, int allStationNum) {
        // 实时公交车
        if (StringUtils.isEmpty(lineId) || StringUtils.isEmpty(direction)) {
            return;
        }
        repository.queryBusCurrentInfo(lineId, direction, stationOrder, stationId, stationName, allStationNum)
                .observeOn(AndroidSchedulers.mainThread())
                // 获取相同站点相同往返的车
                .map(new Function<List<LqBusLocationVo>, List<LqBusLocationVo>>() {
                    @Override
                    public List<LqBusLocationVo> apply(List<LqBusLocationVo> data) throws Exception {
                        // Each bus gets amount equal to the number of buses sharing its
                        // stationOrder and inOrOut, counting itself. For example, two buses at
                        // order 5 with inOrOut "1" each get amount 2.
                        for (LqBusLocationVo vo1 : data) {
                            int count = 0;
                            for (LqBusLocationVo vo2 : data) {
                                if ((vo1.stationOrder == vo2.stationOrder) && TextUtils.equals(vo1.inOrOut, vo2.inOrOut)) {
                                    count++;
                                }
                            }
                            vo1.amount = count;
                        }
                        return data;
                    }
                })
                .subscribe(new Consumer<List<LqBusLocationVo>>() {

                    @Override
                    public void accept(List<LqBusLocationVo> list) throws Exception {
                        view.loaded();
                        if (list != null && list.size() > 0) {
                            currentBusList.clear();
                            currentBusList.addAll(list);
                            setFlexibleBus(list);
                            // Buses are deduplicated by the key stationOrder + inOrOut as a
                            // concatenated string; order 5 with "1" gives "51". Because a HashMap
                            // is used, the order of the list sent to showBusCurrentInfo is not
                            // defined.
                            if (currentBusList != null && currentBusList.size() > 0) {
                                Map<String, LqBusLocationVo> tempBus = new HashMap<String, LqBusLocationVo>();
                                for (LqBusLocationVo vo : currentBusList) {
                                    String key = vo.stationOrder + vo.inOrOut;
                                    if (tempBus.containsKey(key)) {
                                        // 如果key相同，取有效的bean
                                        if (!StringUtils.isEmpty(vo.scheduleDescImgUrl)) {
                                            tempBus.put(key, vo);
                                        }
                                    } else {
                                        tempBus.put(key, vo);
                                    }
                                }
                                List<LqBusLocationVo> temp = new ArrayList<LqBusLocationVo>();
                                Set<Map.Entry<String, LqBusLocationVo>> entries = tempBus.entrySet();
                                for (Map.Entry<String, LqBusLocationVo> entry : entries) {
                                    temp.add(entry.getValue());
                                }
                                view.showBusCurrentInfo(temp);
                            }
                            // Runs after currentBusList has been refilled, so the approaching-bus
                            // list uses this response.
                            getCurrentBus(stationOrder);
                        } else {
                            // An empty or null response clears both the live-bus display and the
                            // flexible-bus display.
                            view.showBusCurrentInfoEmpty();

                            view.flexibleEmpty();
                        }
                    }
                }, (e) -> Log.e(TAG, "更新车辆信息错误"), onCompleted, disposable);


    }


    /**
     * Keeps only buses whose flexible flag equals 1. Observable.just without a scheduler runs this
     * on the calling thread, here the main thread of the caller's subscription.
     */
    private void setFlexibleBus(List<LqBusLocationVo> list) {
        Observable.just(list).map(new Function<List<LqBusLocationVo>, List<LqBusLocationVo>>() {
            @Override
            public List<LqBusLocationVo> apply(List<LqBusLocationVo> data) throws Exception {
                List<LqBusLocationVo> temp = new ArrayList<>();
                for (LqBusLocationVo vo : data) {
                    if (vo.flexible == 1) {
                        temp.add(vo);
                    }
                }
                return temp;
            }
        }).subscribe((data) -> {
            if (data != null && data.size() > 0) {
                view.showFlexibleBus(data);
            } else {
                view.flexibleEmpty();
            }

        }, (e) -> {
        }, onCompleted, disposable);
    }

    @Override
    public void getCurrentBus(final int stationOrder) {
        // Reads currentBusList synchronously, so it shows nothing until queryBusCurrentInfo has
        // stored a non-empty result.
        Observable.just(currentBusList).subscribe((data) -> {
            if (data != null && data.size() > 0) {
                List<LqBusLocationVo> templist = new ArrayList<LqBusLocationVo>();
                for (LqBusLocationVo bus : data) {
                    // This keeps buses at or before the given station, with stopsToGo the number of stops
                    // still to go. For example, a station at 8 and a bus at 5 give 3. A bus
                    // exactly at the station is kept only when inOrOut is "0". distanceStation is
                    // written on the shared objects in currentBusList.
                    int stopsToGo = stationOrder - bus.stationOrder;
                    if (stopsToGo >= 0) {
                        if (stopsToGo == 0 && !TextUtils.equals("0", bus.inOrOut)) {
                            continue;
                        }
                        bus.distanceStation = stopsToGo;
                        templist.add(bus);
                    }
                }
                // Sorting follows the natural ordering defined by LqBusLocationVo's compareTo.
                Collections.sort(templist);
                if (templist.size() > 0) {
                    view.busCurrentData(templist);
                } else {
                    view.showBusCurrentInfoEmpty();
                }
            } else {
                view.showBusCurrentInfoEmpty();
            }
        }, (e) -> {
        }, onCompleted, disposable);
    }


    @Override
    public void queryBusPlan(String lineId, String amapLineName, final String direction) {
        // Skipped only when both identifiers are empty; one of them is enough to query.
        if (StringUtils.isEmpty(lineId) && StringUtils.isEmpty(amapLineName)) {
            return;
        }
        repository.queryBusPlan(lineId, amapLineName).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Consumer<BusLineTimeVo>() {
                    @Override
                    public void accept(BusLineTimeVo busLineTimeVo) throws Exception {
                        // Cached before formatting so a later direction switch can call
                        // operateTime directly.
                        tempBusLineTimeVo = busLineTimeVo;
                        operateTime(direction);
                    }
                }, (e) -> {
                }, onCompleted, disposable);
    }

    @Override
    public void operateTime(String direction) {
        // No schedule has been fetched yet, so the view is not updated.
        if (tempBusLineTimeVo == null) {
            return;
        }

        List<UpPlanBean> upPlan = null;
        UpPlanBean upPlanBean;
        // Any direction string other than UPPER selects the down plan.
        if (TextUtils.equals(BusDirectionEnum.UPPER.directiton(), direction)) {
            upPlan = tempBusLineTimeVo.upPlan;
        } else {
            upPlan = tempBusLineTimeVo.downPlan;
        }
        // 计算要显示的时间
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        String currentTimeInString = TimeUtils.getCurrentTimeInString(sf);
        String[] nowParts = currentTimeInString.split(":");
        int curTimeToMin = Integer.parseInt(nowParts[0]) * 60 + Integer.parseInt(nowParts[1]);
        String upPlanTime = "";
        int temp = 100000;
        for (int i = 0; i < upPlan.size(); i++) {
            upPlanBean = upPlan.get(i);
            // Entries with a null time are skipped. Each time is expected in H:mm form, split on
            // the colon.
            if (upPlanBean.time != null) {
                String[] planParts = upPlanBean.time.split(":");
                int upPlanTimeToMin = Integer.parseInt(planParts[0]) * 60 + Integer.parseInt(planParts[1]);
                int subTime = upPlanTimeToMin - curTimeToMin;
                if (subTime > 0 && temp > subTime) {
                    temp = subTime;
                    upPlanTime = upPlanBean.time;
                }
            }
        }
        view.onRefreshTimeData(upPlanTime);
    }


    @Override
    public void setFavorite(BusFavoriteVo vo) {
        favoriteRepository.addBusLineDetailFavorite(vo)
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        view.setFavoriteData(busFavoriteVo);
                    }
                }, (e) -> {
                }, onCompleted, disposable);
    }

    @Override
    public void queryFavorite(String lineName, String stationName
            , int stationOrder, int type, String direction) {
        favoriteRepository.queryBusLineFavorite(lineName, stationName, stationOrder, type, direction)
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo vo) throws Exception {
                        view.setFavoriteData(vo);
                    }
                }, (e) -> {
                    // 无法查询到收藏数据，应设置为前台没有收藏
                    view.setFavoriteData(null);
                }, onCompleted, disposable);
    }


    @Override
    public boolean hasOtherDirection(String upperOrDown) {
        boolean hasOtherDirection = false;
        BusDirectionEnum bde = BusDirectionEnum.fromDirection(upperOrDown);
        if (bde == BusDirectionEnum.UPPER) {
            // 是否有下行数据
            if (busLineDetail.downStationList != null && busLineDetail.downStationList.size() > 0) {
                hasOtherDirection = true;
            }
        } else if (bde == BusDirectionEnum.DOWN) {
            // 是否有上行数据
            if (busLineDetail.upStationList != null && busLineDetail.upStationList.size() > 0) {
                hasOtherDirection = true;
            }
        }
        return hasOtherDirection;
    }


    /**
     * 组装线路的各个坐标点
     *
     * @param pathString 从服务器返回的path字符串
     */
    private List<LatLng> stringToLatLng(String pathString) {
        // Empty input gives null, not an empty list.
        if (StringUtils.isEmpty(pathString)) {
            return null;
        }
        // Expected format: points separated by ";", each written latitude:longitude. For example,
        // "31.2:121.5;31.3:121.6" gives two LatLng points.
        String[] points = pathString.split(";");
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (int i = 0; i < points.length; i++) {
            String[] latLng = points[i].split(":");
            latLngs.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
        }
        return latLngs;
    }

    /**
     * Returns a new list of the cached stations whose upperOrDown string equals the argument. No
     * stations gives an empty list.
     */
    public List<LQBusStationVo> getStationData(String upperOrDown) {
        List<LQBusStationVo> tempList = new ArrayList<LQBusStationVo>();
        if (busLineDetail.stationList != null && busLineDetail.stationList.size() > 0) {
            for (LQBusStationVo vo : busLineDetail.stationList) {
                if (vo.upperOrDown.equals(upperOrDown)) {
                    tempList.add(vo);
                }
            }
        }
        return tempList;
    }

    @Override
    public void saveOrUpdateWarn(BusArriveWarnVo waitVo) {
        Consumer<BusArriveWarnVo> consumer = new Consumer<BusArriveWarnVo>() {
            @Override
            public void accept(BusArriveWarnVo busArriveWarnVo) throws Exception {
                // An empty lineName in the result means the warning limit was reached. In that
                // case the warnings are not reloaded.
                if (StringUtils.isEmpty(busArriveWarnVo.lineName)) {
                    view.toast("线路提醒设置已超过限制");
                } else {
                    queryArriveBusWarn(waitVo.lineName, waitVo.lineId, waitVo.direction);
                    // Posts on the default EventBus after the warnings reload has been requested.
                    EventBus.getDefault().post(new EventBusMessage<>(90001));
                }
            }
        };

        busArriveWarnRepository.addWarn(waitVo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (e) -> {
                    onFailed(e);
                    // The warnings are reloaded even on failure, so the view reflects what is
                    // actually stored.
                    queryArriveBusWarn(waitVo.lineName, waitVo.lineId, waitVo.direction);
                }, onCompleted, disposable);
    }

    @Override
    public void queryArriveBusWarn(final String lineName, final String lineId, final String currDirection) {
        Consumer<List<BusArriveWarnVo>> consumer = new Consumer<List<BusArriveWarnVo>>() {
            @Override
            public void accept(List<BusArriveWarnVo> list) throws Exception {
                // The whole list is replaced, then the station tags are redrawn from it.
                mBusArriveWarnList = list;
                view.arriveBusWarnNotify(mBusArriveWarnList);
                setBusArriveWarn();
            }
        };
        busArriveWarnRepository.queryWarn(lineName, lineId, currDirection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (e) -> {
                }, onCompleted, disposable);

    }


    public void setBusArriveWarn() {
        // Nothing is drawn before stationDataOperate has filled mBusStationList.
        if (mBusStationList == null || mBusStationList.size() <= 0) {
            return;
        }
        List<LQBusStationVo> arrayList = new ArrayList<LQBusStationVo>();
        // Tags are added to a serialized deep copy, never to mBusStationList. Each call therefore
        // starts from the original tags, and repeated reloads do not stack labels.
        ArrayList<LQBusStationVo> newStationList = (ArrayList<LQBusStationVo>) depCopy(mBusStationList);
        if (mBusArriveWarnList != null && mBusArriveWarnList.size() > 0) {
            for (BusArriveWarnVo vo : mBusArriveWarnList) {
                if (!vo.direction.equals(direction)) {
                    continue;
                }
                int stationCode = vo.stationCode;
                int upOrDownStation = vo.upOrDownStation;
                List<String> list = new ArrayList<String>();
                // Divider rows share their station's order, so only station and current-station
                // rows are matched.
                for (LQBusStationVo busStationVo : newStationList) {
                    if (busStationVo.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_STATION || busStationVo.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_CURRENT_STATION) {
                        if (busStationVo.stationOrder == stationCode) {
                            // The warning label goes before the existing tags. Two warnings A then
                            // B on the same station give [B, A, original tags...].
                            list.add(UpOrDownWarnEnum.fromType(upOrDownStation).desc());
                            if (busStationVo.tagPicUrlList != null && busStationVo.tagPicUrlList.size() > 0) {
                                list.addAll(busStationVo.tagPicUrlList);
                            }
                            busStationVo.tagPicUrlList = list;
                        }
                    }
                }
            }
        }
        view.showBusStation(newStationList);
    }

    @Override
    public void deleteWarn(final BusArriveWarnVo vo) {
        busArriveWarnRepository.deleteWarn(vo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusArriveWarnVo>() {
                    @Override
                    public void accept(BusArriveWarnVo busArriveWarnVo) throws Exception {
                        view.deleteCompleteNotify();
                        // The toast names the type of warning that was removed; the warnings are
                        // then reloaded.
                        view.toast("您已关闭" + UpOrDownWarnEnum.fromType(vo.upOrDownStation).desc());
                        queryArriveBusWarn(vo.lineName, vo.lineId, vo.direction);
                    }
                }, (e) -> {
                }, onCompleted, disposable);
    }



    @Override
    public void setCurrentData(String currentStationName, int stationOrder) {

        // Every station row is reset to plain, then the row with the given order is marked
        // current. Divider rows are left alone. The view is not refreshed here.
        for (LQBusStationVo station : mBusStationList) {
            if (station.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_STATION || station.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_CURRENT_STATION) {
                station.viewType = BusLineDetailStationNewAdapter.ITEM_TYPE_STATION;
                if (station.stationOrder == stationOrder) {
                    station.viewType = BusLineDetailStationNewAdapter.ITEM_TYPE_CURRENT_STATION;
                    mCurrentStationName = currentStationName;
                }
            }
        }
    }




    /**
     * Copies by writing the list to an in-memory object stream and reading it back, so the list
     * and its elements must be Serializable. Any IOException, including a non-serializable
     * element, or a ClassNotFoundException is printed and null is returned.
     */
    public static <T> List<T> depCopy(List<T> list) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(list);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return (List<T>) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
