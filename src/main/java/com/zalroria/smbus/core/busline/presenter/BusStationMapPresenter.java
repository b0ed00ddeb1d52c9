/*
 * Backs the station map screen. It loads stations near a point, lists buses approaching a named
 * station, and reads or saves that station as a favorite. The station bus list goes through the
 * same freshness filter and sort as the station detail screen but is not grouped by line. It is
 * pushed to the view only when at least one bus remains. All repository instances come from shared
 * singletons obtained in the constructor, and each subscription is added to the base presenter's
 * disposable.
 */
package com.zalroria.smbus.core.busline.presenter;

import android.text.TextUtils;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.interfaces.IBusStationMapContrast;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusStationMapPresenter extends BusBasePresenter<IBusStationMapContrast.View> implements IBusStationMapContrast.Presenter{
    BusLineRepository repository;
    Map<String,LatLng> lastPosition =new HashMap<>();
    boolean isFirst =true;
    private CoordinateConverter coordinateConverter;

    private FavoriteRepository favoriteRepository;

    public BusStationMapPresenter(IBusStationMapContrast.View view) {
        super(view);
        coordinateConverter =new CoordinateConverter(BusApplication.getContext());
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        repository=BusLineRepository.getInstance();
        favoriteRepository=FavoriteRepository.getInstance();
    }

    @Override
    public void queryBuses(String companyId) {

    }

    @Override
    public void queryNearBusStation(double lat,double lng) {
        // Calls the three-argument overload with 15, unlike the two-argument call used by the line
        // presenters.
        repository.queryNearBusStation(lat,lng,15)
                .subscribe(new Consumer<List<LQBusStationVo>>() {
                    @Override
                    public void accept(List<LQBusStationVo> vos) throws Exception {
                        view.showNearStation(vos);
                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryStationBusList(String stationName, String areaCodeMain, String areaCodeSub, int num) {
        repository.queryStationDetailBuses(stationName, areaCodeMain,areaCodeSub,num)
                .subscribe(new Consumer<List<LQBusLocationVo>>() {
                    @Override
                    public void accept(List<LQBusLocationVo> data) throws Exception {
                        List<LQBusLocationVo> vos = new ArrayList<>();
                        for (LQBusLocationVo vo:data){
                            // Same rule as the detail screen: records with a dataTime, a nonzero
                            // motionLessTime or a nonzero stationNumToGo are checked. A bus is
                            // dropped at order 1 with inOrOut "0", at 12 or more motionless, or
                            // when its data is three minutes old.
                            if (!StringUtils.isEmpty(vo.dataTime)||vo.motionLessTime!=0||vo.stationNumToGo!=0){
                                long realtime = SigningUtils.getRealServiceTs();

                                long time = TimeUtils.dateToTimestamp(vo.dataTime, TimeUtils.DEFAULT_DATE_FORMAT);
                                //3分钟没更新，车辆的数据只出现一次，或者车辆刚上线没有运动，压线站不显示
                                boolean isStale = realtime - time >=60*1000*3||(vo.stationOrder == 1 && TextUtils.equals("0",vo.inOrOut));
                                if ((vo.stationOrder == 1 && TextUtils.equals("0",vo.inOrOut))||vo.motionLessTime >=12||isStale){
                                    continue;
                                }
                            }
                            vos.add(vo);
                        }
                        Collections.sort(vos);
                        // When every bus is filtered out the view is not called, so it keeps
                        // showing the previous list.
                        if (vos.size()>0){
                            view.showBusLine(vos);
                        }


                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void setFavorite(BusFavoriteVo busFavoriteVo) {
        favoriteRepository.addSearchHistory(busFavoriteVo)
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        view.setFavoriteData(busFavoriteVo);
                    }
                },e->{
                },onCompleted,disposable);
    }

    @Override
    public void queryFavorite(String name, int type) {
        favoriteRepository.queryFavorite(name, type)
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        view.setFavoriteData(busFavoriteVo);
                    }
                },e->{
                    // A failed lookup is shown as "not a favorite" by passing null to the view.
                    view.setFavoriteData(null);
                },onCompleted,disposable);
    }
}
