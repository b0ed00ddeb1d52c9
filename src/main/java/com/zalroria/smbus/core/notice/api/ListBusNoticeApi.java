/*
 * Plugs the paged notice endpoint into BusPageApi, through which NoticeRepository's first-page and
 * next-page loads run.
 */
package com.zalroria.smbus.core.notice.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.notice.entity.BusNotice;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ListBusNoticeApi extends BusPageApi<BusNotice> {
    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> queryMap) {
        return retrofit.create(ApiBusNoticeService.class).listBusNotice(queryMap);
    }


}
