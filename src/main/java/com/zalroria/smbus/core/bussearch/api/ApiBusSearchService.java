/*
 * Retrofit interface for two route-query endpoints: transit plan search and the buses currently on
 * the way. Both use POST, send every parameter as a query string and wrap their result in
 * OriginalResponse.
 */
package com.zalroria.smbus.core.bussearch.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiBusSearchService {

    //换乘
    @POST("pub/app/routeQuery/transit")
    Observable<OriginalResponse<List<TransitPlanVo>>> queryTransit(@QueryMap Map<String, String> params);

    //获取 在途公交列表
    @POST("pub/app/routeQuery/busListInTransit")
    Observable<OriginalResponse<Map<String, LQBusLocationVo>>> queryBusListInTransit(@QueryMap Map<String, String> params);
}
