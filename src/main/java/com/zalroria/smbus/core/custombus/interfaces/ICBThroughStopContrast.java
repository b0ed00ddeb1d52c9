/*
 * MVP contract for the stops-along-the-line map. The presenter loads a line's track by lineId, and
 * the view shows the stations and a LatLng polyline.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;

import java.util.List;

/**
 * 定制公交途经站点界面
 *
 */
public interface ICBThroughStopContrast {
    interface Presenter extends IBasePresenter {
        void queryLineMapTrack(String lineId);
    }

    interface View extends IBaseView {
        void showBusStation(List<CustomStationVo> list);

        void showPolyline(List<LatLng> polyline);
    }
}
