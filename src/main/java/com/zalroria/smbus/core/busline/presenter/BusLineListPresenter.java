/*
 * Loads live bus positions for a line and direction, and turns them into the list of buses still
 * heading toward the chosen station. The repository observable is mapped to drop buses that are
 * already past the station, record each remaining bus's stop distance and sort the result. The
 * subscriber then ends the loading state and shows either that list or the empty view. Failures
 * only end loading and are logged, and the subscription is added to the base presenter's
 * disposable.
 */
package com.zalroria.smbus.core.busline.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.busline.interfaces.IBusLineListContrast;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusLineListPresenter  extends BusBasePresenter<IBusLineListContrast.View> implements IBusLineListContrast.Presenter {

    /**
     * Shared repository instance; onDestroy sets it to null, so queryBusCurrentInfo can only be
     * called before the presenter is destroyed.
     */
    BusLineRepository repository =BusLineRepository.getInstance();

    public BusLineListPresenter(IBusLineListContrast.View view) {
        super(view);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        repository =null;
    }
    @Override
    public void queryBusCurrentInfo(String lineId, String direction, int stationOrder, String stationId, String stationName, int allStationNum) {
        repository.queryBusCurrentInfo(lineId,direction,stationOrder,stationId,stationName,allStationNum)
                .map(vos -> {
                    List<LqBusLocationVo> busLocationVoList =new ArrayList<>();

                    for (LqBusLocationVo vo:vos){
                        // This is the number of stops between the bus and the target. With the
                        // target at order 8 and a bus at order 5, passed is 3; a negative value
                        // means the bus is already beyond the station.
                        int passed = stationOrder - vo.stationOrder;
                        // A bus exactly at the station (passed 0) is kept only when inOrOut is
                        // "0". Buses with any other inOrOut value at that stop are dropped, as are
                        // all negative distances.
                        if (passed < 0 || (passed == 0 && !TextUtils.equals(vo.inOrOut, "0"))) {
                            continue;
                        }
                        vo.distanceStation = passed;
                        busLocationVoList.add(vo);
                    }
                    Collections.sort(busLocationVoList);
                    return busLocationVoList;
                })
                .subscribe(vos -> {
                    view.loaded();
                    // Loading is ended before this check, so an empty filtered list still clears
                    // the spinner and then shows the empty view.
                    if (vos ==null||vos.size()<1){
                        view.showEmptyView();
                        return;
                    }
                    view.busCurrentData(vos);
                },e-> {
                    view.loaded();
                    Log.e(TAG, "failedException: " + e.getMessage());
                }, onCompleted, disposable);

    }
}
