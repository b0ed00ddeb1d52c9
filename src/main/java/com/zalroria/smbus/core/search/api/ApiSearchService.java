/*
 * Retrofit declaration of the two search endpoints. Each sends its parameter map as query
 * parameters on a POST and emits the decoded OriginalResponse list through an RxJava Observable.
 */
package com.zalroria.smbus.core.search.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiSearchService {
    /**
     * 全局搜索
     * @param paramMap
     * @return
     */
    @POST("pub/app/routeQuery/searchAll")
    Observable<OriginalResponse<List<SearchInfoSummary>>> searchAll(@QueryMap Map<String,String> paramMap);

    /**
     * 获取附近站点信息
     * @param paramMap
     * @return
     */
    @POST("pub/app/station/getNearestStation")
    Observable<OriginalResponse<List<BusStationVo>>> getNearestStation(@QueryMap Map<String,String> paramMap);


}
