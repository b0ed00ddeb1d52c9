/*
 * Drives a live bus map. queryMapItem fetches the order status and current position of one item,
 * and queryMapTrack fetches the route line and stations. Bus positions are kept per bus number in
 * lastPosition, so each update can give the view both the previous and the current point of that
 * bus. Route text is turned into LatLng lists in a map step before the switch to the main thread,
 * and every view call runs on the main thread.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.amap.api.maps.model.LatLng;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.constant.CBOrderStatusEnum;
import com.zalroria.smbus.core.custombus.entity.CBBusPositionVo;
import com.zalroria.smbus.core.custombus.entity.CBScheduleInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICBRealTimeBusContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CBRealTimeBusPresenter extends BusBasePresenter<ICBRealTimeBusContrast.View> implements ICBRealTimeBusContrast.Presenter {

    private CustomBusRepository customBusRepository;


    /**
     * Holds the last drawn position for each busNo. An entry is written only after a valid
     * position was shown, and no entry is removed while the presenter lives.
     */
    Map<String, LatLng> lastPosition = new HashMap<String, LatLng>();

    public CBRealTimeBusPresenter(ICBRealTimeBusContrast.View view) {
        super(view);
        customBusRepository = CustomBusRepository.getInstance();
    }


    @Override
    public void queryMapItem(String itemId) {

        customBusRepository.queryMapItem(itemId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CBBusPositionVo>() {
            @Override
            public void accept(CBBusPositionVo mapItemVo) throws Exception {


                if (mapItemVo != null) {

                    if (mapItemVo != null) {
                        // The status is shown for every non-null response, whether or not it
                        // carries a usable position.
                        CBOrderStatusEnum orderStatus = CBOrderStatusEnum.fromStatus(mapItemVo.orderStatus);

                        view.showStatus(orderStatus);

                        ArrayList positions = new ArrayList<LatLng>();

                        // A position counts only when lat and lng are both above zero and busNo is
                        // not empty. Otherwise the bus is not redrawn and its stored position
                        // stays as it was.
                        if (mapItemVo.busLocation != null && mapItemVo.busLocation.lat > 0 && mapItemVo.busLocation.lng > 0 && !StringUtils.isEmpty(mapItemVo.busNo)) {
                            if (lastPosition.get(mapItemVo.busNo) != null) {
                                positions.add(lastPosition.get(mapItemVo.busNo));

                            }
                            // The list holds one point for a bus seen for the first time, or two
                            // points afterwards, previous then current. For example, a report of
                            // 30.2,120.1 after 30.1,120.0 sends [(30.1,120.0),(30.2,120.1)].
                            positions.add(new LatLng(mapItemVo.busLocation.lat, mapItemVo.busLocation.lng));
                            view.showBus(mapItemVo.busNo, positions);
                            lastPosition.put(mapItemVo.busNo, new LatLng(mapItemVo.busLocation.lat, mapItemVo.busLocation.lng));

                        }

                    }


                }

            }
        }, onFailed, onCompleted, disposable);

    }

    @Override
    public void queryMapTrack(String itemId) {
        // The parsing map runs on the thread the repository emits on, ahead of the observeOn
        // switch to the main thread.
        customBusRepository.queryMapTrack(itemId).map(new Function<CBScheduleInfoVo, CBScheduleInfoVo>() {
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

                view.showData(cbScheduleInfoVo.mbsOrdOrderItemVo);

                view.showPolyline(cbScheduleInfoVo.polylineList);

                if(cbScheduleInfoVo!=null) {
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

        // Each ';'-separated pair is read as longitude then latitude and passed to LatLng
        // latitude-first, so "120.1,30.2;120.3,30.4" yields (30.2,120.1) and (30.4,120.3).
        String[] lngLatPairs = polyLine.split(";");
        List<LatLng> list = new ArrayList<LatLng>();

        for (int i = 0; i < lngLatPairs.length; i++) {
            String[] lngLat = lngLatPairs[i].split(",");
            // A pair without a comma, or with a non-numeric part, throws here. Inside the map step
            // that error reaches onFailed.
            list.add(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
        }

        return list;
    }
}
