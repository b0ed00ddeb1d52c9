/*
 * Searches places and stations for the microbus search view. searchKeywordPlaceInfo loads a zone's
 * places and filters them locally by keyword and start place. searchScheduleBus leaves matching to
 * the repository and only removes the chosen station. Both subscriptions are observed on the main
 * thread and held in searchDisposables, which onDestroy disposes before the base cleanup.
 */
package com.zalroria.smbus.core.microbus.presenter;

import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.MbsSearchStationFilterTypeEnum;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsSearchContrast;
import com.zalroria.smbus.core.microbus.interfaces.IMicroBusRepository;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MbsSearchPresenter extends
        BusBasePresenter<IMbsSearchContrast.View> implements IMbsSearchContrast.Presenter {

    /**
     * Cleared in onDestroy, so searches must not be started after it.
     */
    IMicroBusRepository mbsRepository =MicroBusRepository.getInstance();

    /**
     * Holds only this class's search subscriptions, separate from the base presenter's disposable.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();


    public MbsSearchPresenter(IMbsSearchContrast.View view) {
        super(view);
    }

    public void search(String keyword, MbsSearchStationFilterTypeEnum filterType, String lineId, int targetPlaceId) {

    }

    public void searchKeyword(String keyword) {

    }


    @Override
    public void searchKeywordPlaceInfo(String keyword, final String startPlaceId, String zoneId) {

        searchDisposables.add(mbsRepository.filterPlace(zoneId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PlaceInfoVo>>() {
            @Override
            public void accept(List<PlaceInfoVo> placeInfoVos) throws Exception {
                List<PlaceInfoVo> searchList = new ArrayList<>();
                // With a keyword, a place is kept only if it differs from the start place and its
                // name contains the keyword as a case-sensitive substring. When StringUtils
                // reports the keyword empty, every place except the start is kept. For example,
                // keyword "East" with startPlaceId "12" keeps place 7 "East Gate" but drops place
                // 12.
                if (!StringUtils.isEmpty(keyword)){
                    for (PlaceInfoVo vo: placeInfoVos
                            ) {
                        // placeId is compared as text, so startPlaceId must be the decimal form of
                        // the id. A null startPlaceId equals no id, so nothing is excluded.
                        if (!String.valueOf(vo.placeId).equals(startPlaceId) && vo.name.contains(keyword)){
                            searchList.add(vo);
                        }
                    }
                }else {
                    for (PlaceInfoVo vo: placeInfoVos
                            ) {
                        if (!String.valueOf(vo.placeId).equals(startPlaceId)){
                            searchList.add(vo);
                        }
                    }
                }
                view.showSearchResult(searchList);

            }
        }, throwable -> {
            // On failure the view shows the empty state instead of a result list.
            view.showEmptyView();
        }));

    }

    @Override
    public void searchScheduleBus(String keyword, MbsSearchStationFilterTypeEnum type, final String stationId, int lineId) {
        searchDisposables.add(mbsRepository.searchAllByKeyword(keyword, type, stationId, lineId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PlaceInfoVo>>() {
            @Override
            public void accept(List<PlaceInfoVo> placeInfoVos) throws Exception {

                // A null result list triggers no view call at all.
                if (null != placeInfoVos) {
                    List<PlaceInfoVo> arrayList = new ArrayList<>();
                    for (PlaceInfoVo vo : placeInfoVos
                            ) {
                        // The station chosen as the end is removed from the results. stationId
                        // must be non-null here.
                        if (!stationId.equals(String.valueOf(vo.placeId)))
                            arrayList.add(vo);
                    }
                    view.showSearchResult(arrayList);
                }
            }
        }, throwable -> {
            // On failure the code only shows a fixed toast and logs; showSearchResult is not
            // called.
            view.toast("获取可用起点站失败");
            Log.e(TAG, "filterLineStation: failed: " + throwable.getMessage());
        }));
    }

    @Override
    public void onDestroy() {
        // Disposing the search subscriptions first stops pending callbacks before the base class
        // tears down. mbsRepository is cleared last.
        searchDisposables.dispose();
        super.onDestroy();
        mbsRepository = null;
    }
}
