/*
 * Presents a chosen transit route. It reads the stored plan list from BusSearchRepository, records
 * and looks up favorites through FavoriteRepository, and forwards bus location maps to the view.
 * setBusListInTransitParam writes the line-station string into BusSearchRepository, and
 * queryBusLineTransit later asks that same repository field for the matching location map. Each
 * asynchronous call passes the inherited onCompleted and disposable handlers, and the empty error
 * handlers leave the view unchanged on failure.
 */
package com.zalroria.smbus.core.bussearch.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.core.bussearch.interfaces.IBusRouteDetailContrast;
import com.zalroria.smbus.core.bussearch.repository.BusSearchRepository;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BusRouteDetailPresenter extends BusBasePresenter<IBusRouteDetailContrast.View>
        implements IBusRouteDetailContrast.Presenter {

    private FavoriteRepository favoriteRepository;
    private BusSearchRepository busSearchRepository;
    private Gson gson;
    public BusRouteDetailPresenter(IBusRouteDetailContrast.View view) {
        super(view);

        favoriteRepository = FavoriteRepository.getInstance();
        busSearchRepository = BusSearchRepository.getInstance();
        gson = GsonInstance.create();
    }

    /**
     * Adds the record to search history, then shows the record the repository emits rather than
     * the argument.
     */
    @Override
    public void setFavorite(BusFavoriteVo busFavoriteVo) {
        favoriteRepository.addSearchHistory(busFavoriteVo)
                .subscribe(new Consumer<BusFavoriteVo>() {
            @Override
            public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                view.setFavoriteData(busFavoriteVo);
            }
        }, e -> {
        }, onCompleted, disposable);
    }

    /**
     * Looks up a transfer record by start name, end name and type, and hands the view whatever
     * record the repository emits.
     */
    @Override
    public void queryFavorite(String startName, String endName, int type) {
        favoriteRepository.queryTransfer(startName, endName, type)
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        view.setFavoriteData(busFavoriteVo);
                    }
                }, e -> {
                }, onCompleted, disposable);
    }

    public void setBusListInTransitParam(String lineStationArray) {
        busSearchRepository.setLineStationArray(lineStationArray);
    }

    /**
     * A null map is dropped, so the view only receives a real map.
     */
    @Override
    public void queryBusLineTransit() {
        busSearchRepository.queryBusListInTransit().subscribe(new Consumer<Map<String, LQBusLocationVo>>() {
            @Override
            public void accept(Map<String, LQBusLocationVo> locationVoMap) throws Exception {
                if(locationVoMap != null){
                    view.setBusLineTransit(locationVoMap);
                }
            }
        }, e -> {
        }, onCompleted, disposable);
    }

    @Override
    public void getTransitPlanList(){
        // The plans are stored as a JSON string. The TypeToken keeps the generic
        // List<TransitPlanVo> type, so Gson builds TransitPlanVo items rather than plain maps.
        String transitPlanList = busSearchRepository.getTransitPlanListStr();
        List<TransitPlanVo> transitPlanVos = GsonInstance.create().fromJson(transitPlanList, new TypeToken<List<TransitPlanVo>>(){}.getType());
        // Wrapping the parsed list in Observable.just and observing on the Android main thread
        // puts the view call on the UI thread.
        Observable.just(transitPlanVos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TransitPlanVo>>() {
                    @Override
                    public void accept(List<TransitPlanVo> transitPlanVos) throws Exception {
                        view.setTransitPlanList(transitPlanVos);
                    }
                });
    }

}
