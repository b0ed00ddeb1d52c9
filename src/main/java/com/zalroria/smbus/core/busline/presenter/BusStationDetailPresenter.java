/*
 * Backs the bus station detail screen. It loads the station with its lines, the nearest
 * approaching buses, buses in transit and the station's favorite state. queryBusStationList stamps
 * the station's direction onto each line and keeps the line list in busLineList. queryNearestBuses
 * drops buses whose data is old or idle, sorts the rest and keeps one bus per line and direction.
 * Favorite calls go through FavoriteRepository, and most favorite errors are ignored so the view
 * keeps its current favorite state.
 */
package com.zalroria.smbus.core.busline.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.interfaces.IBusStationDetailContrast;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.repository.BusSearchRepository;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:公交站详情页面
 */

public class BusStationDetailPresenter  extends BusBasePresenter<IBusStationDetailContrast.View> implements IBusStationDetailContrast.Presenter{
    private BusLineRepository repository = BusLineRepository.getInstance();
    private FavoriteRepository favoriteRepository = FavoriteRepository.getInstance();
    private BusSearchRepository busSearchRepository = BusSearchRepository.getInstance();
    private HomeBusRepository homeBusRepository = HomeBusRepository.getInstance();
    /**
     * Line list from the last successful station query; it stays null until a station with lines
     * has loaded.
     */
    private List<LQBusLineVo> busLineList;
    public BusStationDetailPresenter(IBusStationDetailContrast.View view) {
        super(view);
    }

    @Override
    public void queryBusStationList(String busStationName, String areaCodeMain, String areaCodeSub) {
        repository.queryBusStationDetail(busStationName,areaCodeMain,areaCodeSub)
                .subscribe(new Consumer<LQBusStationVo>() {
                    @Override
                    public void accept(LQBusStationVo  lqBusStationVo) throws Exception {
                        view.loaded();
                        String substring = lqBusStationVo.name;
                        int i = substring.indexOf("(");
                        if (i >0&&i<substring.length()) {
                            substring = substring.substring(0,i);
                        }

                        if (substring.endsWith("站")) {
                        }
                        // Each line shown for this station inherits the station's direction,
                        // overwriting whatever the line already had.
                        String direction = lqBusStationVo.upperOrDown;
                        if (null != lqBusStationVo.lineList)
                        for(LQBusLineVo vo : lqBusStationVo.lineList){
                            vo.upperOrDown = direction;
                        }

                        view.showData(lqBusStationVo);
                        // The station itself is shown even without lines; the list view and
                        // busLineList are updated only when lineList is present.
                        if(null !=lqBusStationVo&& null!=lqBusStationVo.lineList){
                            busLineList=lqBusStationVo.lineList;
                            view.showListData(lqBusStationVo.lineList);
                        }

                    }
                },e->{
                    // On failure only the loading state ends; no message is shown.
                    view.loaded();
                }, onCompleted, disposable);

    }

    @Override
    public void setFavorite(BusFavoriteVo busFavoriteVo) {
        // The favorite is saved through addSearchHistory, and the repository's returned value, not
        // the argument, is given to the view.
        favoriteRepository.addSearchHistory(busFavoriteVo)
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        view.setFavoriteData(busFavoriteVo);
                    }
                },onFailed,onCompleted,disposable);
    }

    @Override
    public void queryFavorite(String name, int type) {
        favoriteRepository.queryFavorite(name, type)
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        // Errors are swallowed here, so on failure the view's favorite state stays
                        // as it was.
                        view.setFavoriteData(busFavoriteVo);
                    }
                },e->{
                },onCompleted,disposable);

    }

    @Override
    public void queryFavoriteLine(int type) {
        favoriteRepository.queryType(type)
                .subscribe(
                        busFavoriteVos -> view.setFavoriteLine(busFavoriteVos),
                        e->{      },onCompleted,disposable);

    }

    @Override
    public void queryBusLineTransit() {
        busSearchRepository.queryBusListInTransit()
                .subscribe(new Consumer<Map<String, LQBusLocationVo>>() {
                    @Override
                    public void accept(Map<String, LQBusLocationVo> stringLQBusLocationVoMap) throws Exception {
                        view.setBusLineTransit(stringLQBusLocationVoMap);
                    }
                }, e-> Log.e("---" + TAG, e.getMessage()),onCompleted,disposable);
    }
    @Override
    public void queryNearestBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num) {
        repository.queryStationDetailBuses(busStationName,areaCodeMain,areaCodeSub,num)
                .subscribe(new Consumer<List<LQBusLocationVo>>() {
                    @Override
                    public void accept(List<LQBusLocationVo> data) throws Exception {
                        List<LQBusLocationVo> vos = new ArrayList<>();
                        for (LQBusLocationVo vo:data){
                            // The age and idle checks apply only when the record has a dataTime, a
                            // nonzero motionLessTime or a nonzero stationNumToGo. A record with
                            // none of these is kept without checks.
                            if (!StringUtils.isEmpty(vo.dataTime)||vo.motionLessTime!=0||vo.stationNumToGo!=0){
                                long realtime = SigningUtils.getRealServiceTs();

                                long time = TimeUtils.dateToTimestamp(vo.dataTime, TimeUtils.DEFAULT_DATE_FORMAT);
                                //3分钟没更新，车辆的数据只出现一次，或者车辆刚上线没有运动，压线站不显示
                                boolean isStale = realtime - time >=60*1000*3||(vo.stationOrder == 1 && TextUtils.equals("0",vo.inOrOut));
                                // A bus also drops out when motionLessTime is 12 or more.
                                if ((vo.stationOrder == 1 && TextUtils.equals("0",vo.inOrOut))||vo.motionLessTime >=12||isStale){
                                    continue;
                                }
                            }
                            vos.add(vo);
                        }
                        Collections.sort(vos);
                        List<LQBusLocationVo> temp =new ArrayList<>();
                        if (vos.size()>0){
                            //按照线路名称，进行分组
                            Map<String,LQBusLocationVo> map =new LinkedHashMap<>();

                            for (LQBusLocationVo vo:vos ){
                                // Line name and direction form the grouping key, so one line's
                                // opposite directions are kept apart.
                                String key = vo.lqBusLineName +vo.direction;
                                // Both branches put the value, so each key ends up holding the
                                // last bus in sorted order for it. Re-putting a key does not move
                                // it in a LinkedHashMap. For example, the sorted order A1, B, A2
                                // yields entries A with value A2, then B.
                                if (map.containsKey(key)){
                                    map.put(key,vo);
                                }else {
                                    map.put(key,vo);
                                }
                            }

                            // LinkedHashMap iterates in insertion order, so temp follows the
                            // sorted order.
                            Iterator entries = map.entrySet().iterator();
                            while (entries.hasNext()) {
                                Map.Entry entry = (Map.Entry) entries.next();
                                temp.add((LQBusLocationVo) entry.getValue());
                            }
                        }
                        // Called even when nothing survives, so the view receives an empty list
                        // rather than keeping old data.
                        view.showNearListData(temp);
                    }
                },onFailed,onCompleted,disposable);

    }


}
