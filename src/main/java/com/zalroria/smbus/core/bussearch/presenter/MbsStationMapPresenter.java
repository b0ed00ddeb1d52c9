/*
 * Backs a microbus station map view. It picks the stations named in a '#'-separated id string out
 * of the full station list, and it saves or looks up a single favorite entry. Each method
 * subscribes to a repository call and reports to the view. Station-loading and save failures
 * produce no view call, while a failed favorite lookup sends null to the view.
 */
package com.zalroria.smbus.core.bussearch.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.bussearch.interfaces.IBusStationMapContrast;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.zalroria.smbus.core.bussearch.presenter
 * @Description: 小巴站点搜索地图的P
 */
public class MbsStationMapPresenter extends BusBasePresenter<IBusStationMapContrast.View> implements IBusStationMapContrast.Presenter{

    private MicroBusRepository mbsRepository;
    private FavoriteRepository favoriteRepository;

    public MbsStationMapPresenter(IBusStationMapContrast.View view) {
        super(view);
        mbsRepository = MicroBusRepository.getInstance();
        favoriteRepository = FavoriteRepository.getInstance();
    }

    @Override
    public void queryStationInfo(String stationIds) {
        // observeOn(mainThread) comes before map, so the filtering loop itself runs on the Android
        // main thread.
        mbsRepository.getAllStationInfo().observeOn(AndroidSchedulers.mainThread()).map(mbsStationInfos -> {
            //筛选出小巴上的站点
            List<MbsStationInfo> resultData = new ArrayList<>();
            // The string is split on '#': "12#40" gives ["12","40"]. A station is kept when its
            // stationId as text equals one of those parts, so with stations 7, 12 and 40 in that
            // order the result is 12, then 40.
            String[] ids = stationIds.split("#");
            // The result follows the repository's station order, not the order of the ids. An id
            // repeated in the string adds the same station once per repetition, since the inner
            // loop does not stop at a match.
            for (MbsStationInfo mbsStationInfo: mbsStationInfos) {
                for (int i = 0; i < ids.length; i++){
                    if (ids[i].equals(String.valueOf(mbsStationInfo.stationId))) {
                        resultData.add(mbsStationInfo);
                    }
                }
            }
            return resultData;
        }).subscribe(new Consumer<List<MbsStationInfo>>() {
            @Override
            public void accept(List<MbsStationInfo> mbsStationInfos) throws Exception {
                view.showData(mbsStationInfos);
            }
        }, throwable -> {
            }, onCompleted, disposable);
    }

    @Override
    public void setFavorite(BusFavoriteVo busFavoriteVo) {
        // Every entry here is stored through addSearchHistory, whatever its type.
        favoriteRepository.addSearchHistory(busFavoriteVo).subscribe(new Consumer<BusFavoriteVo>() {
            @Override
            public void accept(BusFavoriteVo bean) throws Exception {
                view.setFavoriteData(bean);
            }
        }, throwable -> {
            }, onCompleted, disposable);
    }

    @Override
    public void queryFavorite(String dataKey, int dataType) {
        favoriteRepository.queryFavorite(dataKey,dataType).subscribe(new Consumer<BusFavoriteVo>() {
            @Override
            public void accept(BusFavoriteVo bean) throws Exception {
                view.setFavoriteData(bean);
            }
        }, throwable -> view.setFavoriteData(null), onCompleted, disposable);
    }
}
