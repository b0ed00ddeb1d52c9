/*
 * Declares the Retrofit endpoints the home page calls: merged main data, scan-business result,
 * home and secondary page business data, advertising and publicity lists, and nearby buses. Each
 * method is a POST whose parameters are sent as query-string pairs taken from the given map. Each
 * returns an Observable of OriginalResponse wrapping its typed body. The one-method BusApi
 * subclasses in this package reach these methods through retrofit.create.
 */
package com.zalroria.smbus.core.homepage.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;
import com.zalroria.smbus.core.homepage.entity.AppHomePageDataWrapperVo;
import com.zalroria.smbus.core.homepage.entity.AppMainDataWrapperVo;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;
import com.zalroria.smbus.core.homepage.entity.BusPublicity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it; one route sits under routeQuery while the rest sit under operate.
 */
public interface ApiHomeService {

    /**
     * 功能描述：APP请求主页数据（合并请求）
     **/
    @POST("pub/app/operate/mainData")
    Observable<OriginalResponse<AppMainDataWrapperVo>> getMainData(@QueryMap Map<String, String> map);

    /**
     * 功能描述：查询扫码业务结果
     **/
    @POST("pub/app/operate/bizScanResult")
    Observable<OriginalResponse<AppMenuVo>> queryBizScanResult(@QueryMap Map<String, String> map);

    /**
     * 功能描述：APP请求主页业务类型数据
     **/
    @POST("pub/app/operate/homePageBizData")
    Observable<OriginalResponse<AppHomePageDataWrapperVo>> queryHomePageBizData(@QueryMap Map<String, String> map);

    /**
     *  功能描述：APP请求二级页面业务数据
     *
     **/
    @POST("pub/app/operate/secondaryPageBizData")
    Observable<OriginalResponse<AppBizTypeVo>> querySecondaryPageBizData(@QueryMap Map<String, String> map);

    /**
     * 功能描述：查询广告列表
     **/
    @POST("pub/app/operate/queryAdvertising")
    Observable<OriginalResponse<List<BusAdvertising>>> listAdvertising(@QueryMap Map<String, String> map);

    /**
     * 功能描述：查询公交宣传列表
     *
     **/
    @POST("pub/app/operate/queryBusPublicity")
    Observable<OriginalResponse<List<BusPublicity>>> listBusPublicity(@QueryMap Map<String, String> map);

    /**
     *  功能描述：查询附近车辆信息
     *
     **/
    @POST("pub/app/routeQuery/nearestBuses")
    Observable<OriginalResponse<List<LQBusLocationVo>>> queryNearestBuses(@QueryMap Map<String, String> map);
}
