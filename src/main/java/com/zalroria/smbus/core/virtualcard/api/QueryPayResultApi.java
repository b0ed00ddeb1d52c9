/*
 * Queries the outcome of a virtual-ticket payment as a BusApi typed to CommodityOrderVo, which
 * matches the queryPayResult response payload.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.virtualcard.entity.CommodityOrderVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryPayResultApi extends BusApi<CommodityOrderVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).queryPayResult(params);
    }
}
