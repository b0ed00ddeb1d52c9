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
     * @param busLineId     线路ID
     * @return 公交最新信息
     */
    Observable<List<LqBusLocationVo>> queryBusCurrentInfo(String busLineId, String direction, int stationSeq, String stationId, String stationName, int allStationNum);
    /**
     * 根据线路ID查询线路详情
     *
     * @param busLineId 线路ID
     */
    Observable<LQBusLineDetailVo> queryBusLineDetail(String busLineId, String busLineName, String amapLineId);

    /**
     * 查询线路详情
     */

    Observable<LQBusLineDetailVo> queryBusLineInfo(String lineName);
    /**
     * 查询线路点集合
     *
     * @param upperOrDown 线路方向
     */

    Observable<List<LatLng>> queryPolyLine(String upperOrDown);

    /**
     * 查询站点最新信息
     */

    Observable<List<LQBusLocationVo>> queryNearestBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num);

    /**
     * 查询该站点经过公交车信息
     */
    Observable<List<LQBusLocationVo>> queryStationDetailBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num);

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
     * @return 站点信息
     */
    Observable<LQBusStationVo> queryBusStationDetail(String busStationName, String areaCodeMain, String areaCodeSub);

    /**
     * Adding and removing both take busLineId, busLineName and direction. All are plain strings,
     * so a wrong order is not caught at compile time.
     */
    Observable<Object> addBusLineFavorite(String busLineId,String busLineName,String direction);

    Observable<Object> removeLineFavorite(String busLineId,String busLineName,String direction);

    /**
     * Station favorites pass one stationName string, unlike line favorites, which use separate
     * fields.
     */
    Observable<Object> addBusStationFavorite(String stationName);

    Observable<Object> removeStationFavorite(String stationName);

    /**
     * 查询公交换乘方案
     *
     * @param busLineId   线路ID
     * @param busLineName 线路名称
     * @return 换乘方案
     */
    Observable<BusLineTimeVo> queryBusPlan(String busLineId, String busLineName);

}
