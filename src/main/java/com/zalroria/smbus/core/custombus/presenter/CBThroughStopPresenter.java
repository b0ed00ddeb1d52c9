/*
 * Shows the route of one line. queryLineMapTrack fetches the line's schedule info and turns its
 * polyLine text into a LatLng list in a map step before the switch to the main thread. It then
 * gives the view the polyline and, when any exist, the station list. Errors go to the shared
 * onFailed handler, and the subscription joins the shared disposable.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.amap.api.maps.model.LatLng;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.entity.CBScheduleInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICBThroughStopContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CBThroughStopPresenter extends BusBasePresenter<ICBThroughStopContrast.View> implements ICBThroughStopContrast.Presenter {

    private CustomBusRepository customBusRepository;

    public CBThroughStopPresenter(ICBThroughStopContrast.View view) {
        super(view);
        customBusRepository = CustomBusRepository.getInstance();
    }

    @Override
    public void queryLineMapTrack(String lineId){
        customBusRepository.queryLineMapTrack(lineId).map(new Function<CBScheduleInfoVo, CBScheduleInfoVo>() {
            @Override
            public CBScheduleInfoVo apply(CBScheduleInfoVo cbScheduleInfoVo) throws Exception {

                if(cbScheduleInfoVo!=null) {
                    if (!StringUtils.isEmpty(cbScheduleInfoVo.polyLine))
                        cbScheduleInfoVo.polylineList = stringToLatLng(cbScheduleInfoVo.polyLine);
                }
                return cbScheduleInfoVo;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CBScheduleInfoVo>() {
            @Override
            public void accept(CBScheduleInfoVo cbScheduleInfoVo) throws Exception {

                // The polyline is passed even when it is null, which happens when polyLine was
                // empty.
                view.showPolyline(cbScheduleInfoVo.polylineList);

                if(cbScheduleInfoVo!=null) {
                    // Stations are passed only for a non-empty list. An empty or null list leaves
                    // showBusStation uncalled.
                    if (cbScheduleInfoVo.mbsOrdOrderItemVo.stationList != null&&cbScheduleInfoVo.mbsOrdOrderItemVo.stationList.size()>0)
                        view.showBusStation(cbScheduleInfoVo.mbsOrdOrderItemVo.stationList);
                }
            }
        }, onFailed,onCompleted, disposable);
    }
    //0,1;1,2
    private List<LatLng> stringToLatLng(String polyLine) {

        if(StringUtils.isEmpty(polyLine))
            return null;

        // Pairs are split on ';', and each is read as longitude,latitude and swapped into
        // LatLng(lat, lng), so "1,2" becomes LatLng(2,1).
        String[] lngLatPairs = polyLine.split(";");
        List<LatLng> list = new ArrayList<LatLng>();

        for (int i = 0; i < lngLatPairs.length; i++) {
            String[] lngLat = lngLatPairs[i].split(",");
            list.add(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
        }

        return list;
    }
}
