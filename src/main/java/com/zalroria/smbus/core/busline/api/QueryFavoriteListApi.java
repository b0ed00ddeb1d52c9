/*
 * Fetches a page of favorites through ApiBusLineService.queryFavoriteList; it extends BusPageApi
 * because the reply is an OriginalPageData page of FavoriteVo.
 */
package com.zalroria.smbus.core.busline.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.busline.entity.FavoriteVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryFavoriteListApi extends BusPageApi<FavoriteVo> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiBusLineService.class).queryFavoriteList(params);
    }
}
