/*
 * Contract for station details: the presenter queries by a String station id, and the view
 * receives a list of MbsStationInfo rather than a single record.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;

import java.util.List;

public interface IMbsStationDetailContrast {

    interface View extends IBusBaseView<Presenter>{
        void showData(List<MbsStationInfo>  station);
    }

    interface Presenter extends IBasePresenter {
        void queryStationInfo(String stationID);
    }
}
