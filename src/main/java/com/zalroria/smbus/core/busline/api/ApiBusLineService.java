/*
 * Declares the Retrofit endpoints for line, station, search, timetable and favorite calls. Each
 * takes a string map sent as URL query parameters on a POST. Each returns an RxJava Observable of
 * the server's OriginalResponse wrapper. Every method here has one matching BusApi or BusPageApi
 * subclass in this package, which creates a proxy of this interface and calls that method.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;
import com.zalroria.smbus.core.busline.entity.FavoriteVo;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiBusLineService {


    /**
     * 收藏公交线路
     */
    @POST("pri/favorite/addBusLineFavorite")
    Observable<OriginalResponse<Object>> addBusLineFavorite(@QueryMap Map<String,String> params);

    /**
     * 收藏公交站点
     */
    @POST("pri/favorite/addBusStationFavorite")
    Observable<OriginalResponse<Object>> addBusStationFavorite(@QueryMap Map<String,String>  params);


    /**
     * 查询搜索结果
     */
    @POST("pub/app/routeQuery/searchAll")
    Observable<OriginalResponse<OriginalPageData<RouteQuerySearchResultVo>>> querySearchLine(@QueryMap Map<String,String> params);

    /**
     * 获取站点班次信息
     */
    @POST("pub/app/routeQuery/stationDetailBuses")
    Observable<OriginalResponse<List<LQBusLocationVo>>> queryStationDetailBuses(@QueryMap Map<String,String> params);

    /**
     * 查询最近的站点
     */
    @POST("pub/app/routeQuery/nearestStation")
    Observable<OriginalResponse<List<LQBusStationVo>>> queryNearbyStationList(@QueryMap Map<String,String> params);

    /**
     * 查询公交当前信息 (车辆位置)
     */
    @POST("pub/app/routeQuery/busList")
    Observable<OriginalResponse<List<LqBusLocationVo>>> queryBusList(@QueryMap Map<String,String> params);

    /**
     * 查询公交线路详情 (线路详情)
     */
    @POST("pub/app/routeQuery/lineDetail")
    Observable<OriginalResponse<LQBusLineDetailVo>> queryBusLineDetail(@QueryMap Map<String,String> params);

    /**
     * 查询公交站点详情 (站点详情)
     */
    @POST("pub/app/routeQuery/stationDetail")
    Observable<OriginalResponse<LQBusStationVo>> queryBusStationDetail(@QueryMap Map<String,String> params);

    /**
     * 删除公交线路收藏
     */
    @POST("pri/favorite/removeBusLineFavorite")
    Observable<OriginalResponse<Object>> removeLineFavorite(@QueryMap Map<String,String> params);

    /**
     * 删除公交站点收藏
     */
    @POST("pri/favorite/removeBusStationFavorite")
    Observable<OriginalResponse<Object>> removeStationFavorite(@QueryMap Map<String,String> params);

    /**
     * 获取用户收藏列表
     */
    @POST("pri/favorite/favoriteList")
    Observable<OriginalResponse<OriginalPageData<FavoriteVo>>> queryFavoriteList(@QueryMap Map<String,String> params);

    /**
     * 班次的时间表的计划
     */
    @POST("pub/app/routeQuery/timeTable")
    Observable<OriginalResponse<BusLineTimeVo>> queryBusPlan(@QueryMap Map<String,String> params);
}
