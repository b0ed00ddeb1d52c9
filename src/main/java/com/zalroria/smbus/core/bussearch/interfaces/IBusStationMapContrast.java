/*
 * Defines the view and presenter pair for a station map screen. The presenter loads station info
 * for a single string of station ids and saves or looks up favorites, feeding showData and
 * setFavoriteData.
 */
package com.zalroria.smbus.core.bussearch.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;

import java.util.List;

public interface IBusStationMapContrast {

    interface View extends IBusBaseView<Presenter>{
        void showData(List<MbsStationInfo> mbsStationInfos);
        void setFavoriteData(BusFavoriteVo busFavoriteVo);
    }

    interface Presenter extends IBasePresenter {
        void queryStationInfo(String stationIds);
        void setFavorite(BusFavoriteVo busFavoriteVo);
        void queryFavorite(String name ,int type);
    }
}
