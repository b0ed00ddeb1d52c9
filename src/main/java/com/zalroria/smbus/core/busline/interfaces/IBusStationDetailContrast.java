/*
 * Declares the station-detail contract. The Presenter queries a station by name and two area
 * codes, nearest buses, favorites, favorite lines and line transit. The View receives station
 * data, line and bus lists, favorite state and transit info.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import java.util.List;
import java.util.Map;

public interface IBusStationDetailContrast {
    interface View extends IBaseView {
        void showData(LQBusStationVo stationVo);
        void showListData(List<LQBusLineVo> stationVos);
        void showNearListData(List<LQBusLocationVo> locationVos);
        void setFavoriteData(BusFavoriteVo busFavoriteVo);
        void onRefreshData();
        void createInterval(String requestNo);
        /**
         * Takes a raw Map, so key and value types are not checked at compile time.
         */
        void setBusLineTransit(Map busLineTransitList);
        void setBusListInTransit(String nextTransit);
        void setFavoriteLine(List<BusFavoriteVo> busFavoriteVoList);
    }

    interface Presenter extends IBasePresenter {
        void queryBusStationList(String busStationName, String areaCodeMain, String areaCodeSub);
        /**
         * Unlike queryFavoriteLine, this one narrows by a line ID besides the int type.
         */
        void queryFavorite(String lineId,int type);

        void setFavorite(BusFavoriteVo busFavoriteVo);

        void queryNearestBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num);

        void queryBusLineTransit();

        void queryFavoriteLine(int type);

    }
}
