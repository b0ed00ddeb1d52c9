/*
 * Defines the view and presenter pair for a route-detail screen. The presenter loads transit
 * plans, saves favorites and looks them up by start and end names, and fetches a map of bus
 * location data. Each result reaches the view through the matching setter.
 */
package com.zalroria.smbus.core.bussearch.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import java.util.List;
import java.util.Map;

public interface IBusRouteDetailContrast {
    interface View extends IBaseView{
        void showData();
        void setTransitPlanList(List<TransitPlanVo> transitPlanVoList);
        void setBusLineTransit(Map locationVoMap);
        void setFavoriteData(BusFavoriteVo busFavoriteVo);
    }

    interface Presenter extends IBasePresenter{
        void getTransitPlanList();
        void setFavorite(BusFavoriteVo busFavoriteVo);
        void queryFavorite(String startName,String endName,int type);
        void setBusListInTransitParam(String lineStationArray);
        void queryBusLineTransit();
    }
}
