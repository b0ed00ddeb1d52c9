/*
 * Retrofit declarations for the two bus notice POST endpoints. Both send their parameters as query
 * entries from the given map. One returns a page of notices inside the response envelope.
 */
package com.zalroria.smbus.core.notice.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.notice.entity.BusNotice;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiBusNoticeService {
    @POST("pub/app/operate/queryBusNotice")
    Observable<OriginalResponse<OriginalPageData<BusNotice>>> listBusNotice(@QueryMap Map<String, String> queryMap);

    /**
     * The banner endpoint is unpaged: the notice list sits directly in the envelope.
     */
    @POST("pub/app/operate/queryBusNotice4Banner")
    Observable<OriginalResponse<List<BusNotice>>> listBusNotice4Banner(@QueryMap Map<String, String> queryMap);
}
