/*
 * Declares the line-detail screen contract: a View that receives line details, station lists, live
 * and flexible-route bus positions, arrival warnings, favorite state and refresh signals, and a
 * Presenter that queries line details, live buses, timetable plans, favorites and arrival
 * warnings. Several data callbacks have empty counterparts, such as showBusCurrentInfoEmpty and
 * flexibleEmpty, so a View implementation has to handle both the data path and the empty path.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.warn.entity.BusArriveWarnVo;

import java.util.List;

public interface IBusLineDetailContrast {
    interface View extends IBaseView {

        /**
         * @param lineDetailVo 线路详情
         */
        void showData(LQBusLineDetailVo lineDetailVo);
        /**
         * @param busStationList 完整站点信息
         */
        void showBusStation(List<LQBusStationVo> busStationList);
        /**
         * @param lqBusLocationVos 公交最新信息
         */
        void showBusCurrentInfo(List<LqBusLocationVo> lqBusLocationVos);
        /**
         * @param lqBusLocationVos 非固定线路公交车信息
         */
        void showFlexibleBus(List<LqBusLocationVo> lqBusLocationVos);

        /**
         * Empty-result counterpart of showBusCurrentInfo, taking no list.
         */
        void showBusCurrentInfoEmpty();

        /**
         * Unlike showBusStation, this also carries a BusDirectionEnum with the stations.
         */
        void showStationData(List<LQBusStationVo> busStationList, BusDirectionEnum directionEnum);

        void busCurrentData(List<LqBusLocationVo> lqBusLocationVos);

        void onRefreshData();

        void flexibleEmpty();

        void viewFinish();

        void onRefreshTimeData(String time);

        void arriveBusWarnNotify(List<BusArriveWarnVo> arriveWarnVos);

        void setFavoriteData(BusFavoriteVo favoriteVo);

        /**
         * Takes the same station-name and distance pair as the Presenter's setCurrentData.
         */
        void setCurrentStationInfo(String currentStation, int distance);

        void deleteCompleteNotify();

    }

    interface Presenter extends IBasePresenter {
        /**
         * 查询线路详情
         * @param lineId 线路ID
         */
        void queryBusLineDetailList(String lineId, String amapLineName, String amapLineId, String direction, String currentStationName, int currentStationCode);

        /**
         * The parameter order matches IBusLineRepository.queryBusCurrentInfo: lineId,
         * direction, stationOrder, stationId, stationName, allStationNum.
         */
        void queryBusCurrentInfo(String lineId, String direction, int stationOrder, String stationId, String stationName, int allStationNum);

        void saveOrUpdateWarn(BusArriveWarnVo arriveWarnVo);

        void deleteWarn(BusArriveWarnVo arriveWarnVo);

        /**
         * Identifies a favorite by line name, station name, station order, an int type and
         * direction; setFavorite and the View's setFavoriteData both use BusFavoriteVo.
         */
        void queryFavorite(String lineName, String stationName, int stationOrder, int type, String direction);

        void setFavorite(BusFavoriteVo busFavorite);

        void operateTime(String s);

        void setCurrentData(String currentStation, int distance);

        void queryArriveBusWarn(String lineName, String lineId, String currDirection);

        /**
         * Takes the current direction as a string and returns whether another direction exists.
         */
        boolean hasOtherDirection(String currrentDire);

        void queryBusPlan(String lineId, String amapLineName, String direction);

        void getCurrentBus(int size);

        /**
         * Combines in one call the station list, direction, current station name and distance that
         * the View receives separately through showStationData and setCurrentStationInfo.
         */
        void stationDataOperate(List<LQBusStationVo> busStationList,BusDirectionEnum directionEnum,String currentStationName,int distance);

    }
}
