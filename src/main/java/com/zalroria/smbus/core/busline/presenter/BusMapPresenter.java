/*
 * Drives the real-time line map: moving buses, the line's route, line details, nearby stations and
 * the next scheduled departure. queryBusCurrentInfo converts each bus's coordinates with
 * gps84_To_Gcj02 and sends the view a start and an end point for each bus. It remembers the end
 * point in lastPosition so the next refresh starts from where the marker was last drawn.
 * queryBusPlan caches the timetable in tempBusLineTimeVo, and operateTime reads that cache to find
 * the next departure for a direction, so operateTime shows nothing until a plan has loaded.
 * Results and errors flow through the base presenter's callbacks and disposable.
 */
package com.zalroria.smbus.core.busline.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.busline.entity.UpPlanBean;
import com.zalroria.smbus.core.busline.interfaces.IBusRealTimeMapContrast;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusMapPresenter  extends BusBasePresenter<IBusRealTimeMapContrast.View> implements IBusRealTimeMapContrast.Presenter{
    BusLineRepository repository;
    /**
     * Last drawn end point per bus, keyed by plate number or by devId when the plate is empty. It
     * lives as long as the presenter and is never cleared here.
     */
    Map<String,LatLng> lastPosition =new HashMap<>();
    private CoordinateConverter coordinateConverter;
    /**
     * Timetable from the latest successful queryBusPlan. operateTime reuses it, so switching
     * direction needs no new request.
     */
    private BusLineTimeVo tempBusLineTimeVo;
    public BusMapPresenter(IBusRealTimeMapContrast.View view) {
        super(view);
        coordinateConverter =new CoordinateConverter(BusApplication.getContext());
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        repository=BusLineRepository.getInstance();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        repository =null;

    }
    @Override
    public void queryBusCurrentInfo(String lineId, String direction, int stationOrder, String stationId, String stationName, int allStationNum) {
       repository.queryBusCurrentInfo(lineId,direction,stationOrder,stationId,stationName,allStationNum).subscribe(
                vos -> {
                    // A null or empty result leaves the map untouched; no bus is removed or
                    // redrawn.
                    if (vos ==null||vos.size()<1){
                        return;
                    }
                    // One list is reused for every bus and cleared at the start of each pass,
                    // which is why a copy is handed to the view below.
                    List<LatLng> latLngs =new ArrayList<>();
                    for (LqBusLocationVo vo :  vos   ){
                        latLngs.clear();
                        String number =vo.plateNo;
                        if ( TextUtils.isEmpty(vo.plateNo)){
                            number =vo.devId;

                        }
                       // The start point is the previously drawn end point when one is known for
                       // this key. Otherwise it is the bus's reported lastLat/lastLng, converted
                       // the same way as the current position.
                       if ( lastPosition!=null&&lastPosition.size()>0&&lastPosition.get(number)!=null)
                           latLngs.add(lastPosition.get(number));
                       else{
                           double[] doubles = GPSUtils.gps84_To_Gcj02(vo.lastLat,vo.lastLng);
                           latLngs.add(new LatLng(doubles[0],doubles[1]));
                       }
                        double[] doubles = GPSUtils.gps84_To_Gcj02(vo.lat,vo.lng);
                        latLngs.add(new LatLng(doubles[0],doubles[1]));


                        // Both branches above add a point and the current position is added after
                        // them, so the list holds exactly two points at this check.
                        if (latLngs.size()>0){
                            // The view gets a copy because latLngs is cleared on the next
                            // iteration.
                            view.showBus(vo,new ArrayList<>(latLngs));
                            // The end point is stored under the same key used for lookup. For
                            // example, a bus drawn moving from A to B starts its next animation at
                            // B.
                            lastPosition.put(number,latLngs.get(latLngs.size()-1));
                        }
                    }

                },
               e->{
                   // Refresh errors are only logged; the view is not told and keeps its last
                   // markers.
                   Log.e(TAG, "更新车辆信息错误");
               },onCompleted,disposable
        );

    }

    /**
     * Returns a single-point list holding only the converted current position of the bus.
     */
    public List<LatLng> getBusPositionList(LqBusLocationVo vo){
        List<LatLng> list =new ArrayList<>();
        double[] doubles = GPSUtils.gps84_To_Gcj02(vo.lat,vo.lng);
        list.add(new LatLng(doubles[0],doubles[1]));
        return list;
    }
    @Override
    public void queryLinePath(String upperOrDown) {
        repository.queryPolyLine(upperOrDown).subscribe(
                polyLineVos -> {
                    view.showBusPolyLine(polyLineVos);
                },e->{
                    // On failure the view receives null instead of a list, so showBusPolyLine must
                    // accept null.
                    view.showBusPolyLine(null);
                },onCompleted,disposable
        );

    }

    @Override
    public void queryBusLineInfo(String lineName) {
        repository.queryBusLineInfo(lineName)
                .subscribe(
                        busLineInfoVo -> {
                            view.showBusLineInfo(busLineInfoVo);
                        },
                        e->{
                            Log.e(TAG, "query bus line info failed", e);
                            // Logged here and then passed to the shared onFailed handler.
                            onFailed.accept(e);
                        },onCompleted,disposable
                );
    }

    @Override
    public void queryNearBusStation(double lat,double lng) {
        repository.queryNearBusStation(lat,lng)
                .subscribe(new Consumer<List<LQBusStationVo>>() {
                    @Override
                    public void accept(List<LQBusStationVo> lqBusStationVos) throws Exception {
                        view.showNearStationData(lqBusStationVos);
                    }
                },onFailed, onCompleted, disposable);
    }

    @Override
    public void queryBusPlan(String lineId, String lineName, String upperOrDown) {
        // The direction is not sent to the repository; it is only used when the cached plan is
        // read in operateTime.
        repository.queryBusPlan(lineId, lineName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusLineTimeVo>() {
                    @Override
                    public void accept(BusLineTimeVo vo) throws Exception {
                        tempBusLineTimeVo = vo;
                        // The result is cached before operateTime runs, because operateTime reads
                        // only the field.
                        operateTime(upperOrDown);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "query bus plan failed", throwable);
                        onFailed.accept(throwable);
                    }
                },onCompleted, disposable);

    }
    @Override
    public void operateTime(String upperOrDown) {
        // Nothing is emitted until a plan has been loaded, so calling this early is a silent
        // no-op.
        if (null == tempBusLineTimeVo) {
            return;
        }
        // Re-emits the cached plan on the main thread so onRefreshTimeData is always called from
        // it.
        Observable.just(tempBusLineTimeVo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusLineTimeVo>() {
                    @Override
                    public void accept(BusLineTimeVo data) throws Exception {

                        if (null == tempBusLineTimeVo) {
                            return;
                        }
                        // Only the UPPER direction value selects upPlan; any other string,
                        // including null, selects downPlan.
                        List<UpPlanBean> list = TextUtils.equals(BusDirectionEnum.UPPER.directiton(), upperOrDown)
                                ? tempBusLineTimeVo.upPlan : tempBusLineTimeVo.downPlan;
                        String currTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("HH:mm"))
                                ;
                        String[] nowParts = currTime.split(":");
                        int nowHour = Integer.parseInt(nowParts[0]);
                        int nowMinute = Integer.parseInt(nowParts[1]);
                        // The current time as minutes since midnight, for example 14:05 becomes
                        // 845.
                        int totalTime = 60 * nowHour + nowMinute;
                        // Starting value for the smallest positive gap; any same-day gap (at most
                        // 1439) is below it.
                        int temp = 100000;
                        String nextBus = "";
                        // Example at 845 minutes: 14:00 gives -5 and is skipped, 14:20 gives 15,
                        // 15:00 gives 55, so nextBus becomes "14:20". A departure at the current
                        // minute gives 0 and is excluded. With no later departure today, the view
                        // receives "".
                        for (UpPlanBean upPlanBean : list) {
                            if (null == upPlanBean.time) {
                                continue;// 防止空白时间的存在
                            }
                            // Each time is read as hours and minutes separated by a colon, like
                            // the current time above.
                            String[] times = upPlanBean.time.split(":");
                            int hour = Integer.parseInt(times[0]);
                            int minute = Integer.parseInt(times[1]);
                            int tempTime = 60 * hour + minute;
                            int result = tempTime - totalTime;
                            if (result > 0&&temp>result) {
                                temp = result;
                                nextBus = upPlanBean.time;
                            }
                        }
                        view.onRefreshTimeData(nextBus);
                    }
                });

    }



}
