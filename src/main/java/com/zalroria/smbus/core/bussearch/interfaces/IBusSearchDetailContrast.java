/*
 * Defines the view and presenter pair for a transit search results screen. queryTransit takes
 * start and destination coordinates and names, a time and a travel method. The presenter answers
 * with showData or showEmptyView, then passes on a line-station string that the bus location query
 * uses.
 */
package com.zalroria.smbus.core.bussearch.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import java.util.List;
import java.util.Map;

public interface IBusSearchDetailContrast {
    interface View extends IBaseView{
        void showData(List<TransitPlanVo> transitPlanVoList);
        void setLineStationArray(String lineArray);
        void setBusLineTransit(Map locationVoMap);
        void createInterval();
        void showEmptyView();
    }

    interface Presenter extends IBasePresenter{

        void queryTransit(double slat, double slon, double dlat, double dlon, String sname, String dname,
                          long time, int method);
        void setBusListInTransitParam(String lineStationArray);
        void queryBusListInTransit();

        void setFavorite(BusFavoriteVo busFavoriteVo);
    }
}
