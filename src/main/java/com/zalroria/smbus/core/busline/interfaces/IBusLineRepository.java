package com.zalroria.smbus.core.busline.interfaces;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;
import com.zalroria.smbus.core.busline.entity.BusLineVo;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pages BusLineVo through the base repository and adds queries that each return an RxJava
 * Observable. Two location types appear here: LqBusLocationVo from busline.entity and
 * LQBusLocationVo from bussearch.entity, whose names differ only in case.
 */
public interface IBusLineRepository extends IBasePageListRepository<BusLineVo>{
    /**
     * 查询线路最新信息
     *
     * @param lineId        线路ID
     * @return 公交最新信息
     */
    Observable<List<LqBusLocationVo>> queryBusCurrentInfo(String lineId, String currentStopName, int direction, String stationName, String city, int type);
    /**
     * 根据线路ID查询线路详情
     *
     * @param lineId 线路ID
     */
    Observable<LQBusLineDetailVo> queryBusLineDetail(String lineId, String cityCode, String baiduCityCode);

    /**
     * 查询线路详情
     */

    Observable<LQBusLineDetailVo> queryBusLineInfo(String lineId);
    /**
     * 查询线路点集合
     *
     * @param lineId 线路ID
     */

    Observable<List<LatLng>> queryPolyLine(String lineId);

    /**
     * 查询站点最新信息
     * @param lineId 线路详情
     * @param city cityCode
     * @param stationName,currentStopName
     */

    Observable<List<LQBusLocationVo>> queryNearestBuses(String lineId, String city, String stationName, int i);

    /**
     * 查询该站点经过公交车信息
     * @param lineId 线路id
     * @param city cityCode
     * @param lineName currentStopName
     */
    Observable<List<LQBusLocationVo>> queryStationDetailBuses(String lineId, String city, String lineName, int i);

    /**
     * 附近站点列表
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 站点列表
     */
    Observable<List<LQBusStationVo>> queryNearBusStation(double latitude, double longitude);

    /**
     * 附近站点列表
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 站点列表
     */
    Observable<List<LQBusStationVo>> queryNearBusStation(double latitude, double longitude,int range);

    /**
     * 站点详情
     *
     * @param lineId    线路id
     * @param city      cityCode
     * @param stationId currentStopName
     * @return 站点信息
     */
    Observable<LQBusStationVo> queryBusStationDetail(String lineId, String city, String stationId);

    /**
     * Adding takes lineId, stationName and lineName, but removeLineFavorite takes a direction in
     * the third place instead. All are plain strings, so a wrong order is not caught at compile
     * time.
     */
    Observable<Object> addBusLineFavorite(String lineId,String stationName,String lineName);

    Observable<Object> removeLineFavorite(String lineId,String stationName,String direction);

    /**
     * Station favorites pass one attentionInfo string, unlike line favorites, which use separate
     * fields.
     */
    Observable<Object> addBusStationFavorite(String attentionInfo);

    Observable<Object> removeStationFavorite(String attentionInfo);

    /**
     * 查询公交换乘方案
     *
     * @param startStationName 起点站
     * @param endStationName   终点站
     * @return 换乘方案
     */
    Observable<BusLineTimeVo> queryBusPlan(String startStationName, String endStationName);

}
