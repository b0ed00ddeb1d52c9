/*
 * Declares the nearby-station contract: the Presenter takes a latitude and longitude, and the View
 * receives a list of LQBusStationVo or an empty state.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import java.util.List;

public interface IBusLineNearStationContrast {


    interface View extends IBaseView {

        void showData(List<LQBusStationVo> lQBusStationVoList);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {

        void queryNearBusStation(double latitude, double longitude);
    }
}
