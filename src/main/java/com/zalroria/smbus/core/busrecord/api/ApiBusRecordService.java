/*
 * Retrofit contract for the ride fee endpoints. Each method sends its map as URL query parameters
 * through @QueryMap, even though the request is a POST. Results come back as RxJava Observables
 * wrapped in OriginalResponse.
 */
package com.zalroria.smbus.core.busrecord.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.BusinessBusRecordVo;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiBusRecordService {

    /**
     * Returns a single record for the detail screen.
     */
    @POST("pri/trade/queryBusFeeDetail")
    Observable<OriginalResponse<BusRecord>> queryBusFeeDetail(@QueryMap Map<String, String> queryMap);

    /**
     * This method and queryBusRecordList call the same path but decode the body into different
     * wrapper classes. A change to the server's response shape affects both.
     */
    @POST("pri/trade/queryBusFeeRecord")
    Observable<OriginalResponse<BusinessRecordNewVo<BusRecord>>> queryBusRecord(@QueryMap Map<String, String> map);

    /**
     * Decodes the body with records nested under list.result and totals keyed in a map.
     */
    @POST("pri/trade/queryBusFeeRecord")
    Observable<OriginalResponse<BusinessBusRecordVo<BusRecord>>> queryBusRecordList(@QueryMap Map<String, String> map);
}
